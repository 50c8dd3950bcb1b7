package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Reply to billing.getProducts: the body, or null when the request failed.
 */
class OfferCallback extends NetCallback {

    final PayManager manager;
    final PayCallback callback;

    OfferCallback(PayManager manager, PayCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        manager.deliver(callback, false, body, null);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        manager.deliver(callback, false, null, message);
    }
}
