package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * A pay method tab of the recharge screen: its products are shown.
 */
class MethodClickListener implements View.OnClickListener {

    final RechargeActivity activity;
    final int index;

    MethodClickListener(RechargeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, "recharge_method_" + index);
        activity.selectMethod(index);
    }
}
