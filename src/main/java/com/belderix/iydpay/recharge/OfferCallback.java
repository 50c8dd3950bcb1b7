package com.belderix.iydpay.recharge;

import com.belderix.iydpay.paymgr.PayCallback;

/**
 * The recharge offer for the recharge screen.
 */
class OfferCallback implements PayCallback {

    final RechargeActivity activity;

    OfferCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String data) {
        activity.onOffer(result);
    }
}
