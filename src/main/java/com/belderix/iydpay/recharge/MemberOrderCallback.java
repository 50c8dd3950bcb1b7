package com.belderix.iydpay.recharge;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Reply to the member order: handed to the member screen on the main thread.
 */
class MemberOrderCallback extends NetCallback {

    final RechargeActivityMember activity;

    MemberOrderCallback(RechargeActivityMember activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        activity.mHandler.post(new MemberOrderRunnable(activity, body));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        activity.mHandler.post(new MemberOrderRunnable(activity, null));
    }
}
