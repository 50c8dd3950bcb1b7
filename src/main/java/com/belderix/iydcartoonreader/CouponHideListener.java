/*
 * Animation listener that hides both the coupon image and the coupon text once the hide animation
 * ends. The start and repeat callbacks do nothing.
 */
package com.belderix.iydcartoonreader;

import android.view.View;
import android.view.animation.Animation;

class CouponHideListener implements Animation.AnimationListener {

    final IydCartoonReaderActivity activity;

    CouponHideListener(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void onAnimationEnd(Animation animation) {
        activity.couponImg.setVisibility(View.GONE);
        activity.couponTv.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
