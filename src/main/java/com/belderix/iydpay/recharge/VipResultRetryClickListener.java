/*
 * Retry button handler: it records the click, shows the loading layout in place of the result
 * layout, turns off needBooks so the next reply leaves bookList alone, and asks the activity for
 * the VIP status again.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class VipResultRetryClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    VipResultRetryClickListener(RechargeVipResultActivity owner) {activity = owner;}

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.GONE);
        activity.needBooks = false;
        activity.requestVipStatus(true, false, 0);
    }
}
