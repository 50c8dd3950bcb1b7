/*
 * Chains two coupon animations. When the listened-to animation ends, any animation on the coupon
 * text is cleared and the second animation, passed at construction, starts on it.
 */
package com.belderix.iydcartoonreader;

import android.view.animation.Animation;

class CouponSlideInListener implements Animation.AnimationListener {

    final IydCartoonReaderActivity activity;
    /**
     * Animation played on couponTv after the first one finishes.
     */
    final Animation animation;

    CouponSlideInListener(IydCartoonReaderActivity activity0, Animation animationi) {
        activity = activity0;
        animation = animationi;
    }

    public void onAnimationEnd(Animation animation1) {
        activity.couponTv.clearAnimation();
        activity.couponTv.startAnimation(animation);
    }

    public void onAnimationRepeat(Animation animation1) {
    }

    public void onAnimationStart(Animation animation1) {
    }
}
