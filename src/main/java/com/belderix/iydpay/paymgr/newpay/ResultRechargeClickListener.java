/*
 * Recharge button on the payment result screen. It logs the click under the view's tag, then hands
 * control to the activity's goRecharge.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ResultRechargeClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    ResultRechargeClickListener(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));

        activity.goRecharge();
    }
}
