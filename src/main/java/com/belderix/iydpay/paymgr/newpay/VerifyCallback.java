/*
 * Network callback whose success updates the result screen's balance. A failure only sets the
 * activity's tip1 text. A success posts a TipUpdateRunnable with the body to the UI thread.
 */
package com.belderix.iydpay.paymgr.newpay;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

class VerifyCallback extends NetCallback {

    final DirectPayResultActivity activity;

    VerifyCallback(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        // Nothing is redrawn here. The text appears only where tip1 is later read.
        activity.tip1 = "支付失败";
    }

    @Override
    public void onSuccess(int statusCode, Response response, final String data) {
        activity.runOnUiThread(new TipUpdateRunnable(this, data));
    }
}
