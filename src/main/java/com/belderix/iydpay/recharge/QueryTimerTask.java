package com.belderix.iydpay.recharge;

import java.util.TimerTask;

/**
 * Fires at the result deadline: the screen draws its final state.
 */
class QueryTimerTask extends TimerTask {

    final RechargeActivityResult activity;

    QueryTimerTask(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultHandler.sendEmptyMessage(524546);
    }
}
