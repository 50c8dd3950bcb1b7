package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "充值完成" when there is no result: the user says he paid, so the order is asked about again.
 */
class NoResultRightClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    NoResultRightClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.resultDeadline = System.currentTimeMillis() + activity.estimated_result_time * 1000L;
        activity.queryOrder(true, false);
    }
}
