package com.iydaction;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * The pay service's recharge offer; a failed request keeps the offer held.
 */
class RechargeInfoCallback extends NetCallback {

    final RechargeInfoThirdAction action;

    RechargeInfoCallback(RechargeInfoThirdAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        action.saveRechargeInfo(body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
    }
}
