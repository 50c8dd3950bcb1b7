package com.belderix.iydpay.recharge;

import android.view.View;

/**
 * A tap on the error line asks for the offer again.
 */
class OfferRetryClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    OfferRetryClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadOffer();
    }
}
