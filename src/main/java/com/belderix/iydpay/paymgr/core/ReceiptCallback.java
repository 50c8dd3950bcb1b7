package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to billing.verifyReceipt. The service's status becomes the result status: 0 paid (1), 200
 * not paid (0), 204 not known yet (2), 500 error (-1); the message and tips come from "messages",
 * or "errors" when the payment did not go through.
 */
class ReceiptCallback extends NetCallback {

    final PayManager manager;
    final PayCallback callback;
    final String receipt;

    ReceiptCallback(PayManager manager, PayCallback callback, String receipt) {
        this.manager = manager;
        this.callback = callback;
        this.receipt = receipt;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            JSONObject reply = new JSONObject(body);
            int code = reply.getInt("status");
            int status;
            if (code == 0) {
                status = 1;
            } else if (code == 200) {
                status = 0;
            } else if (code == 204) {
                status = 2;
            } else {
                status = -1;
            }
            JSONObject result = new JSONObject();
            JSONArray messages = reply.optJSONArray("messages");
            JSONArray errors = reply.optJSONArray("errors");
            JSONObject message = status != 1 && errors != null ? errors.optJSONObject(0)
                    : messages == null ? null : messages.optJSONObject(0);
            result.put("message", message == null ? "" : message.optString("message"));
            if (message != null && message.optString("tip1").length() > 0) {
                result.put("tip1", message.optString("tip1"));
            }
            if (message != null && message.optString("tip2").length() > 0) {
                result.put("tip2", message.optString("tip2"));
            }
            JSONObject first = messages == null ? null : messages.optJSONObject(0);
            if (first != null && first.optString("transation_id").length() > 0) {
                result.put("orderId", first.optString("transation_id"));
            }
            result.put("receipt", receipt);
            result.put("status", status);
            manager.deliver(callback, false, result.toString(), body);
        } catch (Exception e) {
            manager.deliver(callback, false, null, null);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        manager.deliver(callback, false, null, null);
    }
}
