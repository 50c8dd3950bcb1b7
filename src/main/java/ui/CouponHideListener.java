/*
 * Animation listener that hides both the coupon image and the coupon text once the animation ends.
 */
package ui;

import android.view.View;
import android.view.animation.Animation;

class CouponHideListener implements Animation.AnimationListener {

    final IydReaderActivity activity;

    CouponHideListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // GONE, rather than INVISIBLE, also frees the space both views took in the layout.
        activity.couponImg.setVisibility(View.GONE);
        activity.couponTv.setVisibility(View.GONE);
    }
}
