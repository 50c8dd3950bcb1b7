package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Back in the title bar closes the result screen.
 */
class BackClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    BackClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
