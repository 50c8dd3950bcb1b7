package com.belderix.iydpay.paymgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydpay.paymgr.newpay.DirectPayHelper;
import com.belderix.iydpay.paymgr.newpay.DirectPayResultActivity;
import com.belderix.iydpay.paymgr.newpay.PayReceiptData;

/**
 * Carries a direct payment from its pay data to its result. The app holds no wallet SDK, so the
 * payment is handed straight to verification: startPay sends the pay broadcast
 * ("cn.velvinor.paymgr.action", status 2 = paid or not, to be verified, with the receipt as
 * transfer_data), and handleResult opens the result screen, which asks the pay service whether
 * the receipt was paid. Status 3 is a payment that could not start.
 */
public class PayResultHandler {

    public void startPay(Activity activity, String data, String payUrl, Bundle bundle) {
        Intent intent = new Intent("cn.velvinor.paymgr.action");
        intent.putExtra("status", TextUtils.isEmpty(payUrl) ? 3 : 2);
        intent.putExtra("transfer_data", payUrl);
        intent.putExtra("type", bundle.getString("type"));
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
    }

    /** The pay broadcast: the result screen gets the receipt, its message and tips; the pay screen closes. */
    public void handleResult(Activity activity, Intent intent) {
        int status = intent.getIntExtra("status", 3);
        PayReceiptData receipt = DirectPayHelper.parseReceiptData(intent.getStringExtra("transfer_data"));
        Intent result = new Intent(activity, DirectPayResultActivity.class);
        // The result screen counts 2 as failed and 0 as not known yet.
        result.putExtra("resultcode", status == 3 || receipt == null ? 2 : 0);
        if (receipt != null) {
            result.putExtra("receipt", receipt.receiptData);
            result.putExtra("message", receipt.message);
            result.putExtra("tip1", receipt.tip1);
            result.putExtra("tip2", receipt.tip2);
        }
        result.putExtra("type", intent.getStringExtra("type"));
        activity.startActivity(result);
        activity.finish();
    }
}
