package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "继续充值" after a success: back to the recharge screen (go 4097).
 */
class SuccessLeftClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    SuccessLeftClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finishWithResult(4097, 1);
    }
}
