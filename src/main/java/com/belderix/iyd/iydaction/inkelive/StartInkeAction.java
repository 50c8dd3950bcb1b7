package com.belderix.iyd.iydaction.inkelive;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.live.LiveOnlineEvent;
import com.belderix.iydcore.pay.InkePayEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * The live shows (Inke): entering them gets the user's Inke open id from the server
 * (ApiUrls.YINGKE_OPEN_ID_URL), which the live part signs in with; a payment made inside them is
 * handed to the server's Inke purchase (ApiUrls.YINGKE_BUY_URL). Both need a user id.
 */
public class StartInkeAction extends BaseAction {

    public StartInkeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(LiveOnlineEvent event) {
        if (!event.isRequest()) {
            return;
        }
        String userId = PrefUtil.getString(SPKey.USER_ID, "");
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.showShort(mIydApp, "请先登录");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", userId);
        mIydApp.getHttpManager().get(ApiUrls.YINGKE_OPEN_ID_URL, LiveOnlineEvent.class, "INKE_OPEN_ID", params,
                new InkeCallback(this, false));
    }

    public void onEventBackgroundThread(InkePayEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.payData)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("openId", PrefUtil.getString(SPKey.USER_OPEN_ID, ""));
        params.put("payData", event.payData);
        mIydApp.getHttpManager().post(ApiUrls.YINGKE_BUY_URL, InkePayEvent.class, "INKE_BUY", params,
                new InkeCallback(this, true));
    }
}
