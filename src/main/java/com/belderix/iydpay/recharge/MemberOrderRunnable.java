package com.belderix.iydpay.recharge;

/**
 * Shows the member order's answer (null when there is none).
 */
class MemberOrderRunnable implements Runnable {

    final RechargeActivityMember activity;
    final String body;

    MemberOrderRunnable(RechargeActivityMember activity, String body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void run() {
        activity.onOffer(body);
    }
}
