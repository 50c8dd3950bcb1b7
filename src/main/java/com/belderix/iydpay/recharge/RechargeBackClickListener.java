package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Back in the title bar of a recharge screen closes it.
 */
class RechargeBackClickListener implements View.OnClickListener {

    final IydBaseActivity activity;

    RechargeBackClickListener(IydBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
