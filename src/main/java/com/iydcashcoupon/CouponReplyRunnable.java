package com.iydcashcoupon;

/**
 * Shows a coupon reply on the screen.
 */
class CouponReplyRunnable implements Runnable {

    final CouponCallback callback;
    final String body;

    CouponReplyRunnable(CouponCallback callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void run() {
        if (callback.exchange) {
            callback.activity.onExchanged(body);
        } else {
            callback.activity.onCoupons(body);
        }
    }
}
