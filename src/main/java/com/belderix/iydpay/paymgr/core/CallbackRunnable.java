package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;

/**
 * Gives the pay service's answer to its callback, on the thread it is posted to.
 */
class CallbackRunnable implements Runnable {

    final PayCallback callback;
    final boolean order;
    final String result;
    final String data;

    CallbackRunnable(PayCallback callback, boolean order, String result, String data) {
        this.callback = callback;
        this.order = order;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        if (order) {
            callback.onOrderResult(result, data);
        } else {
            callback.onResult(result, data);
        }
    }
}
