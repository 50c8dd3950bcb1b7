package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Refresh of a normal recharge: the balance is asked for again.
 */
class BalanceRefreshClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    BalanceRefreshClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.queryOrder(false, false);
    }
}
