/*
 * Pushes the user's stored gender to the server on a background thread. The value is sent only
 * when the event succeeded, a user id is stored, the network is connected and the preference is
 * exactly "male" or "female". The reply goes to ChangeSexCallback.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.book.ChangeSexEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeSexAction extends BaseAction {

    public ChangeSexAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(ChangeSexEvent event) {
        if (event.isSuccess()) {
            // The default "none" covers an unset preference; it matches neither comparison below,
            // so nothing is sent.
            String sex = PrefUtil.getString(SPKey.USER_INFO_SEX, "none");
            if (!TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, ""))) {
                if (NetworkUtils.isNetworkConnected(mIydApp)) {
                    if ("male".equals(sex)) {
                        postSex("male");
                    } else if ("female".equals(sex)) {
                        postSex("female");
                    }
                }
            }
        }
    }

    private void postSex(String sex) {
        // The gender is the only parameter of the POST, under the key gender.
        Map<String, String> params = new HashMap<String, String>();
        params.put("gender", sex);
        mIydApp.getDownloadManager().post(ApiUrls.UPDATE_GENDER_ALT_URL, ChangeSexAction.class, ChangeSexAction.class.getSimpleName(), params
                , new ChangeSexCallback(this));
    }

}
