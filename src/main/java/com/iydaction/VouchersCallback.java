package com.iydaction;

import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * The user's coupon list for a recharge entry; a failed request opens the recharge without them.
 */
class VouchersCallback extends NetCallback {

    final GetVouchersDataAction action;
    final RechargeEvent event;

    VouchersCallback(GetVouchersDataAction action, RechargeEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        action.openRecharge(event, body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.openRecharge(event, null);
    }
}
