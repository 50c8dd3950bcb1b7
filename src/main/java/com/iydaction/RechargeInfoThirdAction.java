package com.iydaction;

import android.content.Context;

import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydpay.paymgr.core.PayConfig;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the third-party pay service's recharge offer (its products per pay method) on the
 * device: at the app's start, at most once a day and only with a network, the offer is asked
 * for; a valid answer ({flag 1, billing:[...]}) replaces the one kept and its time is noted.
 */
public class RechargeInfoThirdAction extends BaseAction {

    static final long UPDATE_INTERVAL = 24L * 60 * 60 * 1000;

    public RechargeInfoThirdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AppStartEvent event) {
        long last = PrefUtil.getLong(SPKey.THIRD_RECHARGE_LASTTIME_UPDATE, 0L);
        if (System.currentTimeMillis() - last < UPDATE_INTERVAL || !NetworkUtils.isNetworkAvailable(mIydApp)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "billing.getProducts");
        params.put("merchant_id", ApiUrls.getAppKey());
        params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("client_pay_sdk_list", RequestParams.getPaySdkList(mIydApp));
        mIydApp.getHttpClient().request(PayConfig.BILLING_URL, RechargeInfoThirdAction.class, "RechargeInfoThird",
                params, new RechargeInfoCallback(this));
    }

    final void saveRechargeInfo(String body) {
        try {
            JSONObject reply = new JSONObject(body);
            if (reply.optInt("flag") == 1 && reply.optJSONArray("billing") != null) {
                PrefUtil.putString(SPKey.THIRD_RECHARGE_LIST_INFO, body);
                PrefUtil.putLong(SPKey.THIRD_RECHARGE_LASTTIME_UPDATE, System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
