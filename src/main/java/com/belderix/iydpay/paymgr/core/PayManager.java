package com.belderix.iydpay.paymgr.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.recharge.RechargeData;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's side of the pay service (PayConfig.BILLING_URL): it loads the recharge offer, makes
 * orders, starts a payment on the pay screen and asks whether a receipt's payment went through.
 * Answers reach the PayCallback on the main thread.
 */
public class PayManager {

    /** Request code of the pay screen; its result carries receipt, message, tip1 and tip2. */
    public static final int REQUEST_PAY = 10664;

    final IydBaseApplication app;
    final Class<?> screenClass;

    public PayManager(IydBaseApplication app, Class<?> screenClass) {
        this.app = app;
        this.screenClass = screenClass;
    }

    /**
     * Asks for the recharge offer. The callback's onResult gets the body ({flag, billing:[...]},
     * read with RechargeData.parse), or null when the request failed.
     */
    public void loadRechargeInfo(PayCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "billing.getProducts");
        params.put("merchant_id", ApiUrls.getAppKey());
        params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("client_pay_sdk_list", RequestParams.getPaySdkList(app));
        app.getHttpClient().request(PayConfig.BILLING_URL, screenClass, "getProducts", params,
                new OfferCallback(this, callback));
    }

    /**
     * Pays for the product on the pay screen (IydpayActivity), which answers the activity's
     * onActivityResult with REQUEST_PAY. params (extendedMsg, payData, channel ids) go with the
     * order.
     */
    public void pay(Activity activity, String productId, Map<String, String> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        Intent intent = new Intent(activity, IydpayActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("params", bundle);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }

    /**
     * Makes an order for the product with the pay method that sells it. The callback's
     * onOrderResult gets the pay service's answer (order_id, receipt_data, message, tip1, tip2)
     * with "type" and "receipt" (the JSON a receipt query takes) added, or null and the error.
     */
    public void order(String productId, Map<String, String> data, PayCallback callback) {
        INFO_BILLING billing = RechargeData.findBilling(productId);
        String type = billing == null ? "" : billing.type;
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "billing.makePayment");
        params.put("payment_type", type);
        params.put("product_id", productId);
        params.put("merchant_id", ApiUrls.getAppKey());
        params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("v", "2");
        params.put("includeReceipt", "1");
        params.put("make_order", "true");
        if (type.startsWith("iap")) {
            params.put("app_id", PayConfig.getAppId());
        }
        if (data != null) {
            params.putAll(data);
        }
        app.getHttpClient().request(PayConfig.BILLING_URL, screenClass, "getPayment", params,
                new OrderCallback(this, callback, type));
    }

    /**
     * Asks whether a payment went through: params carry "receipt" (the JSON of type and
     * receipt_data) and "verify_nums", the number of the try. The callback's onResult gets
     * {status (1 paid, 0 failed, 2 not known yet, -1 error), message, tip1, tip2, orderId,
     * receipt}, or null when the query could not be made.
     */
    public void queryOrder(PayCallback callback, Map<String, String> params) {
        String receipt = params.get("receipt");
        try {
            JSONObject receiptJson = new JSONObject(receipt);
            Map<String, String> query = new HashMap<String, String>();
            query.put("method", "billing.verifyReceipt");
            query.put("type", receiptJson.optString("type"));
            query.put("receipt_data", receiptJson.getString("receipt_data"));
            query.put("verify_nums", params.containsKey("verify_nums") ? params.get("verify_nums") : "0");
            app.getHttpClient().request(PayConfig.BILLING_URL, screenClass, "getQueryResults", query,
                    new ReceiptCallback(this, callback, receipt));
        } catch (Exception e) {
            deliver(callback, false, null, null);
        }
    }

    /** Hands an answer to the callback on the main thread. */
    final void deliver(PayCallback callback, boolean order, String result, String data) {
        app.getMainHandler().post(new CallbackRunnable(callback, order, result, data));
    }
}
