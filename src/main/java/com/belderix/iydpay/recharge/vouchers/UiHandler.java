/*
 * Handler on the given looper that serves two messages for the voucher activity. The message
 * logged as WHAT_QUERY builds a payment status request from the order id, the receipt and the
 * recharge type, and sends it with the activity's query-pay callback. The message logged as
 * WHAT_ENTRY_RESULT shows the stored pay result; RefreshTimerTask sends this one.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.belderix.iydpay.recharge.RechargeActivityQuick;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UiHandler extends Handler {
	
	final VouchersRechargeActivity activity;
	
	UiHandler(VouchersRechargeActivity activity, Looper looper){
		super(looper);
		this.activity=activity;
	}
	
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524545:
                Log.e("RechargeQuick", "mUiHandler WHAT_QUERY");
                // When a query is running and its window has expired, no request is sent.
                if (activity.isQuerying && activity.isQueryExpired()) {

                } else {
                    // type starts from billingInfo when present and may be overridden by the type
                    // in payResult.extraData.
                    String type = "";
                    if (activity.billingInfo != null) {
                        type = activity.billingInfo.type;
                    }
                    String receipt_data = "";
                    // Any exception here, for example from a null payResult or malformed
                    // extraData, is swallowed, leaving receipt empty and type as set above.
                    try {
                        JSONObject jsonObject = new JSONObject(activity.payResult.extraData);
                        receipt_data = jsonObject.optString("receipt_data", "");
                        type = jsonObject.optString("type", type);
                    } catch (Exception e) {
                    }
                    // user_id and user both carry the stored user id, or an empty string when none
                    // is saved.
                    Map<String, String> queryData = new HashMap<String, String>();
                    queryData.put("tag", "169");
                    queryData.put("orderId", activity.orderInfo.orderId);
                    queryData.put("receipt", receipt_data);
                    queryData.put("rechargeType", type);
                    queryData.put("verifyNum", "1");
                    queryData.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
                    queryData.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
                    // The request is tagged with the RechargeActivityQuick class and
                    // TAG_QUERY_PAY, and the response goes to the activity's query-pay handler.
                    activity.mApp.getNetClient().sendRequest(ApiUrls.URL, RechargeActivityQuick.class, "TAG_QUERY_PAY", queryData, activity.getQueryPayHandler());
                }
                break;
            case 524546:
                Log.e("RechargeQuick", "mUiHandler WHAT_ENTRY_RESULT");
                activity.showPayResult(activity.payResult);
                break;

        }
    }
}
