/*
 * Handles the retry button: it records the click under the view's tag and hands over to the
 * activity's retry.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ResultRetryClickListener implements View.OnClickListener {
    final RechargeNewResultActivity activity;

    ResultRetryClickListener(RechargeNewResultActivity owner) {activity = owner;}

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.retry();
    }
}
