package com.belderix.iyduser.iydaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.BindMobileCheckEvent;
import com.belderix.iydtools.event.UserIdEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * At the start of a logged-in user, asks the server whether the account's binding still holds
 * (CHECK_BIND_INFO_URL). An answer other than flag 1 means it does not (the account was bound
 * elsewhere, or its mobile must be bound again): the bind-mobile warning opens over the main
 * screen. A failed request changes nothing.
 */
public class CheckUserBindAction extends BaseAction {

    public CheckUserBindAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UserIdEvent event) {
        if (TextUtils.isEmpty(event.userId) || !PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false)
                || !NetworkUtils.isNetworkAvailable(mIydApp)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", event.userId);
        mIydApp.getHttpManager().request(ApiUrls.CHECK_BIND_INFO_URL, UserIdEvent.class, "TAG_CHECK_BIND", params,
                new BindInfoCallback(this));
    }

    final void onBindInfo(String body) {
        try {
            if (new JSONObject(body).optInt("flag") != 1) {
                mEventBus.post(new BindMobileCheckEvent(VenusActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
