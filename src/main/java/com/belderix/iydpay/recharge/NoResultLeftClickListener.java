package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "继续充值" when there is no result: back to the recharge screen (go 4097).
 */
class NoResultLeftClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    NoResultLeftClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finishWithResult(4097, 2);
    }
}
