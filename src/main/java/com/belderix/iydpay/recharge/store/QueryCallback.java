package com.belderix.iydpay.recharge.store;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reply to the pay result query: a paid order (order.payStatus 1) is a success, any other answer
 * leaves the payment pending with the server's message; no answer is 524547.
 */
class QueryCallback extends NetCallback {

    final StoreResultActivity activity;

    QueryCallback(StoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            JSONObject reply = new JSONObject(body);
            JSONObject order = reply.optJSONObject("order");
            boolean paid = order != null && order.optInt("payStatus") == 1;
            activity.resultText = reply.optString("msg");
            activity.resultHandler.sendEmptyMessage(paid ? activity.resultSuccess : activity.resultPending);
        } catch (Exception e) {
            activity.resultHandler.sendEmptyMessage(activity.resultNoData);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        activity.resultHandler.sendEmptyMessage(activity.resultNoData);
    }
}
