package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "重试" after a failure: pays again with the same product, unless its pay method needs the user's input first, which the recharge screen asks for (go 4097).
 */
class FailLeftClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    FailLeftClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        if (activity.checkInputBilling(activity.type)) {
            activity.finishWithResult(4097, 0);
        } else {
            activity.submitPayment(activity.type);
        }
    }
}
