package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Refresh of a member recharge: the order is asked about again and the screen redrawn.
 */
class MemberRefreshClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    MemberRefreshClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.resultDeadline = System.currentTimeMillis() + activity.estimated_result_time * 1000L;
        activity.queryOrder(true, false);
    }
}
