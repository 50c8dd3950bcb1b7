package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reply to billing.makePayment: an answer without receipt_data is a failed order, reported with
 * its message.
 */
class OrderCallback extends NetCallback {

    final PayManager manager;
    final PayCallback callback;
    final String type;

    OrderCallback(PayManager manager, PayCallback callback, String type) {
        this.manager = manager;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            JSONObject order = new JSONObject(body);
            String receiptData = order.optString("receipt_data");
            if (receiptData.length() == 0) {
                manager.deliver(callback, true, null, order.optString("message"));
                return;
            }
            JSONObject receipt = new JSONObject();
            receipt.put("type", type);
            receipt.put("receipt_data", receiptData);
            order.put("type", type);
            order.put("receipt", receipt.toString());
            manager.deliver(callback, true, order.toString(), order.optString("message"));
        } catch (Exception e) {
            manager.deliver(callback, true, null, null);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        manager.deliver(callback, true, null, message);
    }
}
