/*
 * Drives the recharge result screen from handler messages, switching on the message code. One code
 * shows the result; a second code and the default case set resultcode 2, refresh and then queue
 * the show code. The order-query code reads arg1 as a success flag, arg2 as the verify count and
 * obj as the text shown while querying. A fourth code queries by receipt with a CloseScreenTask
 * callback.
 */
package com.belderix.iydpay.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belderix.iydpay.paymgr.core.PayManager;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;

import java.util.HashMap;
import java.util.Map;

class ResultHandler extends Handler {
    final RechargeNewResultActivity activity;

    ResultHandler(RechargeNewResultActivity owner) {activity = owner;}

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524546:
                // show the final result
                activity.showResult();
                break;
            case 524547:
                activity.resultcode = 2;
                activity.refreshResult();
                sendEmptyMessage(524546);
                break;
            case 524545:
                // query the order state again unless a successful result was handled
                boolean success = msg.arg1 == 1;
                // When arg1 is 1 and onQuerySuccess returns true the message is finished;
                // otherwise the querying layout replaces the success and fail layouts before the
                // next query.
                if (success && activity.onQuerySuccess()) {
                    return ;
                } else {
                    activity.queryingLayout.setVisibility(View.VISIBLE);
                    activity.successLayout.setVisibility(View.GONE);
                    activity.failLayout.setVisibility(View.GONE);
                    activity.queryingText.setText((String) msg.obj);
                }
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("receipt", activity.receipt);
                params.put("verify_nums", msg.arg2 + "");
                Log.e("PayDebugA", "WHAT_QUERY 1111");
                // The manager of RechargeNewActivity is used first; with neither static manager
                // set no query is sent and the screen stays on the querying layout.
                if (RechargeNewActivity.payManager != null) {
                    Log.e("PayDebugA", "WHAT_QUERY 2222");
                    RechargeNewActivity.payManager.queryOrder(activity.new CustomJsCallHandler(), params);
                } else if (VouchersRechargeActivity.payManager != null) {
                    Log.e("PayDebugA", "WHAT_QUERY 3333");
                    VouchersRechargeActivity.payManager.queryOrder(activity.new CustomJsCallHandler(), params);
                }
                break;
            case 524560:
                Map<String, String> orderIdParams = new HashMap<String, String>();
                // Without a receipt nothing is queried; with one, a new PayManager queries with
                // verify_nums fixed at 3.
                if (!TextUtils.isEmpty(activity.receipt)) {
                    orderIdParams.put("receipt", activity.receipt);
                    orderIdParams.put("verify_nums", "3");
                    Log.e("PayDebugB", "WHAT_QUERY_ORDERID 1111");
                    PayManager manager = new PayManager(activity.mApp, RechargeNewResultActivity.class);
                    manager.queryOrder(activity.new CloseScreenTask(), orderIdParams);
                }
                break;
            // Unknown codes end the same way as the second code: resultcode 2, refresh, then show.
            default:
                activity.resultcode = 2;
                activity.refreshResult();
                sendEmptyMessage(524546);
                break;
        }
    }
}
