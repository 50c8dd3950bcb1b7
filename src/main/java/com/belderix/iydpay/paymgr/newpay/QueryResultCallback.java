/*
 * Turns a billing.verifyReceipt response into a small result JSON for a PayCallback. The server's
 * "status" chooses whether the "messages" or the "errors" array supplies the message and tips, and
 * maps to an output status. The receipt string given at construction is echoed back unchanged.
 * Each path ends in a callback.onResult call, with (null, null) on network failure or any parse
 * error.
 */
package com.belderix.iydpay.paymgr.newpay;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import okhttp3.Response;

import org.json.JSONObject;

final class QueryResultCallback extends NetCallback {
    final PayCallback callback;
    /**
     * The raw receipt string, returned under "receipt" in the result JSON.
     */
    final String receipt;

    QueryResultCallback(PayCallback payCallback, String str) {
        this.callback = payCallback;
        this.receipt = str;
    }

    @Override
    public void onFailure(int httpCode, String data, Throwable error) {
        this.callback.onResult(null, null);
    }

    @Override
    public void onSuccess(int httpCode, Response response, String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            // getInt throws if "status" is absent, which reaches onResult(null, null) before the
            // file is written.
            int resultCode = dataJson.getInt("status");
            // Keeps the raw verification response in a file
            FileUtils.writeString(data, StorageUtil.getRootPath() + "result");
            String result_message = "";
            String result_tip1 = null;
            String result_tip2 = null;
            String transactionId = null;
            int status = 0;
            // Maps the server code: 0 gives 1, 204 gives 2, 200 keeps 0, 500 gives -1, and any
            // other code gives 500. Only 0, 200 and 204 read any message text.
            switch (resultCode) {
                case 0:
                    status = 1;
                    // For code 0 the text comes from the first "messages" entry. getString throws
                    // if "message" is missing, which ends in onResult(null, null).
                    result_message = dataJson.getJSONArray("messages").getJSONObject(0).getString("message");
                    result_tip1 = dataJson.getJSONArray("messages").getJSONObject(0).optString("tip1", null);
                    result_tip2 = dataJson.getJSONArray("messages").getJSONObject(0).optString("tip2", null);
                    transactionId = dataJson.getJSONArray("messages").getJSONObject(0).optString("transation_id", null);
                    Logger.d("[ iydpay ] result_message:" + result_message + " ,result_tip1:" + result_tip1 + "result_tip2" + result_tip2);
                    break;
                case 200:
                    // For 200 and 204 the text comes from the first "errors" entry, but the
                    // transaction id is still read from "messages". Both arrays must therefore be
                    // present, or the call falls through to onResult(null, null).
                    result_message = dataJson.getJSONArray("errors").getJSONObject(0).getString("message");
                    result_tip1 = dataJson.getJSONArray("errors").getJSONObject(0).optString("tip1", null);
                    result_tip2 = dataJson.getJSONArray("errors").getJSONObject(0).optString("tip2", null);
                    transactionId = dataJson.getJSONArray("messages").getJSONObject(0).optString("transation_id", null);
                    Logger.d("[ iydpay ] result_message:" + result_message + " ,result_tip1:" + result_tip1 + "result_tip2" + result_tip2);
                    break;
                case 204:
                    status = 2;
                    result_message = dataJson.getJSONArray("errors").getJSONObject(0).getString("message");
                    result_tip1 = dataJson.getJSONArray("errors").getJSONObject(0).optString("tip1", null);
                    result_tip2 = dataJson.getJSONArray("errors").getJSONObject(0).optString("tip2", null);
                    transactionId = dataJson.getJSONArray("messages").getJSONObject(0).optString("transation_id", null);
                    Logger.d("[ iydpay ] result_message:" + result_message + " ,result_tip1:" + result_tip1 + "result_tip2" + result_tip2);
                    break;
                case 500:
                    status = -1;
                    break;
                default:
                    status = 500;
                    break;
            }
            // Optional keys are added only when found, so a 500 or unknown code yields just
            // message "", receipt and status.
            JSONObject json = new JSONObject();
            json.put("message", result_message);
            if (result_tip1 != null) {
                json.put("tip1", result_tip1);
            }
            if (result_tip2 != null) {
                json.put("tip2", result_tip2);
            }
            if (transactionId != null) {
                json.put("orderId", transactionId);
            }
            json.put("receipt", this.receipt);
            json.put("status", status);
            Logger.d("[ iydpay ] result_message:" + result_message + " ,result_tip1:" + result_tip1 + "result_tip2" + result_tip2);
            Logger.d("GKF", "查询返回:" + result_message + " ,result_tip1:" + result_tip1 + "result_tip2" + result_tip2 + " transation_id:" + transactionId);
            // The second argument gives the caller the raw response body next to the built JSON.
            this.callback.onResult(json.toString(), data);
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onResult(null, null);
        }
    }
}
