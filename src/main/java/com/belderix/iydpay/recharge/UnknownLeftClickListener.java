package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "继续充值" while the result is not known: back to the recharge screen (go 4097).
 */
class UnknownLeftClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    UnknownLeftClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finishWithResult(4097, 2);
    }
}
