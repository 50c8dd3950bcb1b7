package com.iydcashcoupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A recharge has ended (a coupon may be spent): the coupon list is loaded again.
 */
class CouponRefreshReceiver extends BroadcastReceiver {

    final IydCardCouponActivity activity;

    CouponRefreshReceiver(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadCoupons();
    }
}
