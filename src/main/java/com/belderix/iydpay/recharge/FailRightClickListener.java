package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "其他充值方式" after a failure: the recharge screen hands over to the list of all pay methods (go 4099).
 */
class FailRightClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    FailRightClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finishWithResult(4099, 0);
    }
}
