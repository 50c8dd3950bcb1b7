package com.iydcashcoupon;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The exchange button turns the typed code into a coupon.
 */
class ExchangeClickListener implements View.OnClickListener {

    final IydCardCouponActivity activity;

    ExchangeClickListener(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.exchange();
    }
}
