/*
 * Forwards both outcomes of the order request to the UI thread with runOnUiThread, because the
 * handlers touch views: failures go to NetFailureRunnable and bodies go to
 * StorePayResponseRunnable.
 */
package com.belderix.iydpay.recharge.store;

import okhttp3.Response;

import com.belderix.iydtools.net.NetCallback;

class StorePayNetCallback extends NetCallback {
    final StorePayActivity activity;

    StorePayNetCallback(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int requestCode, String netTag, Throwable throwable) {
        activity.runOnUiThread(new NetFailureRunnable(this));
    }

    @Override
    public void onSuccess(int requestCode, Response response, final String responseBody) {
        activity.runOnUiThread(new StorePayResponseRunnable(this, responseBody));
    }
}
