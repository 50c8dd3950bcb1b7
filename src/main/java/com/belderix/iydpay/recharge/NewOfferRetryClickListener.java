package com.belderix.iydpay.recharge;

import android.view.View;

/**
 * A tap on the error line of the recharge entry asks for the offer again.
 */
class NewOfferRetryClickListener implements View.OnClickListener {

    final RechargeNewActivity activity;

    NewOfferRetryClickListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadOffer();
    }
}
