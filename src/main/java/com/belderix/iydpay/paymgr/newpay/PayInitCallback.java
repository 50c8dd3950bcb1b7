/*
 * Network callback for the payment-initialisation request made for a DirectPayActivity receiver. A
 * failed request, or a successful one with an empty body, is reported through PayReporter. It then
 * becomes a broadcast with status 3 and empty transfer_data on the paymgr action. A non-empty body
 * is passed to the activity's payHandler, together with a receipt payload built from it and a
 * bundle of the data and pay type, which starts the payment.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydpay.recharge.PayReporter;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

class PayInitCallback extends NetCallback {

    final DirectPayActivity.PayReceiver owner;

    PayInitCallback(DirectPayActivity.PayReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        owner.activity.log("PayReceiver onFailure statusCode = "
                + statusCode + " error=" + error);
        // This call passes false, while the empty-body case below passes true, even though both
        // end in the same status 3 broadcast.
        PayReporter.report(owner.activity.mApp, false, error, owner.activity.payType);

        Intent intent = new Intent();
        intent.putExtra("status", 3);
        intent.putExtra("transfer_data", "");
        intent.setAction("cn.velvinor.paymgr.action");
        owner.activity.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(int statusCode, Response response, String data) {
        owner.activity.log("PayReceiver onSuccess data = " + data);
        // A null or empty body is treated like a failure by whoever listens for the broadcast.
        if (TextUtils.isEmpty(data)) {
            PayReporter.report(owner.activity.mApp, true, "makePayment获取数据为空", owner.activity.payType);
            Intent intent = new Intent();
            intent.putExtra("status", 3);
            intent.putExtra("transfer_data", "");
            intent.setAction("cn.velvinor.paymgr.action");
            owner.activity.sendBroadcast(intent);
        } else {
            owner.activity.log("PayReceiver PAY_INIT_SUCCESS data = " + data);
            // Whatever buildReceiptPayload returns is passed to startPay as its URL argument.
            String payUrl = DirectPayHelper.buildReceiptPayload(data, owner.activity.payType);
            Bundle bundle = new Bundle();
            bundle.putString("payData", data);
            bundle.putString("type", owner.activity.payType);
            // The raw data goes to startPay twice: once directly and once in the bundle as
            // payData.
            owner.activity.payHandler.startPay(owner.activity, data, payUrl, bundle);
        }
    }
}
