package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "其他充值方式" after a failure: back to the recharge screen to choose another method (go 4097).
 */
class FailRightClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    FailRightClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finishWithResult(4097, 0);
    }
}
