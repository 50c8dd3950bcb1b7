package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "充值完成" after a success: the recharge screens close (go 4098).
 */
class SuccessRightClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    SuccessRightClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finishWithResult(4098, 1);
    }
}
