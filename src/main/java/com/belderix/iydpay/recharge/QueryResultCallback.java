package com.belderix.iydpay.recharge;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reply to the recharge result query (tag 190): a paid order (payStatus 1) makes the recharge a
 * success; otherwise the state stays as it is and the server's message is kept for the screen.
 */
class QueryResultCallback extends NetCallback {

    final RechargeActivityResult activity;

    QueryResultCallback(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            JSONObject reply = new JSONObject(body);
            if (reply.optInt("payStatus") == 1) {
                activity.resultcode = activity.isNormalRecharge() ? 1 : activity.STATUS_SUCCESS;
            }
            activity.message = reply.optString("msg", activity.message);
            activity.resultHandler.sendEmptyMessage(activity.MSG_QUERY_OK);
        } catch (Exception e) {
            activity.resultHandler.sendEmptyMessage(activity.MSG_QUERY_FAIL);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        activity.resultHandler.sendEmptyMessage(activity.MSG_QUERY_FAIL);
    }
}
