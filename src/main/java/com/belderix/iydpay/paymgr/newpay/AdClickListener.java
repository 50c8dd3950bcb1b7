/*
 * Handles a tap on the ad view of the payment result screen. It logs the click under the tag the
 * activity maps to the view id, then opens the share order's ad URL.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class AdClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    AdClickListener(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(activity, activity.getItemTag(view.getId()));
        activity.openAdUrl(activity.shareOrderData.getAdUrl());
    }
}
