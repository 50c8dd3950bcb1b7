package com.belderix.iydpay.recharge;

/**
 * Asks about the member order again.
 */
class VipQueryRunnable implements Runnable {

    final RechargeVipResultActivity activity;

    VipQueryRunnable(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryVipStatus();
    }
}
