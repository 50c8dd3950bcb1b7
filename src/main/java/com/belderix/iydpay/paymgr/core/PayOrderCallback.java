package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;

/**
 * Hands the order made for the pay screen back to it.
 */
class PayOrderCallback implements PayCallback {

    final IydpayActivity activity;

    PayOrderCallback(IydpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderResult(String orderData, String message) {
        activity.onOrder(orderData, message);
    }
}
