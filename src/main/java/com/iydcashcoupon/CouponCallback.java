package com.iydcashcoupon;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Reply to the coupon list or the exchange, handed to the coupon screen on the main thread.
 */
class CouponCallback extends NetCallback {

    final IydCardCouponActivity activity;
    final boolean exchange;

    CouponCallback(IydCardCouponActivity activity, boolean exchange) {
        this.activity = activity;
        this.exchange = exchange;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        activity.runOnUiThread(new CouponReplyRunnable(this, body));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        activity.runOnUiThread(new CouponReplyRunnable(this, null));
    }
}
