package com.belderix.iydpay.recharge;

import android.os.Handler;
import android.os.Message;

/**
 * 524546 on the VIP result screen: an answer (or a failed request) came.
 */
class VipResultHandler extends Handler {

    final RechargeVipResultActivity activity;

    VipResultHandler(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 524546) {
            activity.onAnswer();
        }
    }
}
