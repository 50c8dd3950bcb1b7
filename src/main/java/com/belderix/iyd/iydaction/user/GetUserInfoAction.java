/*
 * Requests the logged-in user's profile, on a background thread, when a UserInfoEvent marked as a
 * request arrives.
 */
package com.belderix.iyd.iydaction.user;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfoAction extends BaseAction {

    public GetUserInfoAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UserInfoEvent event) {
        if (!event.isRequest()) {
            return;
        }
        // The null default lets the empty check cover both a missing and a blank stored id; either
        // way nothing is sent.
        String userId = PrefUtil.get(SPKey.USER_ID, null);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // When offline the request is dropped without retry; the response handler receives this
        // action and the user id it was sent for.
        if (NetworkUtils.isNetworkAvailable(mIydApp)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("format", "json");
            params.put("user", userId);
            mIydApp.getNetManager().request(ApiUrls.USER_INFO_URL, getClass(), "TAG_USER", params, new UserInfoResponseHandler(this, userId));
        }
    }

}
