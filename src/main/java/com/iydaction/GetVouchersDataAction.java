package com.iydaction;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydpay.recharge.RechargeActivity;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A web page's recharge entry that asks for the user's vouchers ("GetVouchersData" in its
 * bundle): the user's coupons are fetched first. With coupons the vouchers recharge screen opens
 * with them ("vouchersData"); without any, or when the list cannot be had, the plain recharge
 * screen opens.
 */
public class GetVouchersDataAction extends BaseAction {

    public GetVouchersDataAction(Context context) {
        super(context);
    }

    static boolean wantsVouchers(RechargeEvent event) {
        return event.bundle != null && event.bundle.getBoolean("GetVouchersData", false);
    }

    public void onEventBackgroundThread(RechargeEvent event) {
        if (!event.isRequest() || !wantsVouchers(event)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
        mIydApp.getHttpClient().request(ApiUrls.COUPON_LIST_URL, GetVouchersDataAction.class, "GetVouchersData", params,
                new VouchersCallback(this, event));
    }

    /**
     * body is the coupon list ({status 1, data:[...]}), null when the request failed.
     */
    final void openRecharge(RechargeEvent event, String body) {
        JSONArray vouchers = null;
        try {
            JSONObject reply = new JSONObject(body);
            if (reply.optInt("status") == 1) {
                vouchers = reply.optJSONArray("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtras(event.bundle);
        intent.putExtra("ref", event.ref);
        if (vouchers != null && vouchers.length() > 0) {
            intent.putExtra("vouchersData", vouchers.toString());
            intent.setClass(mIydApp, VouchersRechargeActivity.class);
        } else {
            intent.setClass(mIydApp, RechargeActivity.class);
        }
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
