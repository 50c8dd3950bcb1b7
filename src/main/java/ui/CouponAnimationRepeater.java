/*
 * Animation listener that restarts its stored animation on the coupon text each time an animation
 * ends, so the text keeps animating.
 */
package ui;

import android.view.animation.Animation;

/**
 * 优惠动画监听
 */
class CouponAnimationRepeater implements Animation.AnimationListener {

    final IydReaderActivity activity;
    final Animation animation;

    CouponAnimationRepeater(IydReaderActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Clearing first detaches the finished animation before the stored one starts; if the
        // stored animation is the one this listener watches, it loops until the listener is
        // removed.
        activity.couponTv.clearAnimation();
        activity.couponTv.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }
}
