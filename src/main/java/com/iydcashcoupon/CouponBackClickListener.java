package com.iydcashcoupon;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Back in the title bar closes the coupon screen.
 */
class CouponBackClickListener implements View.OnClickListener {

    final IydCardCouponActivity activity;

    CouponBackClickListener(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
