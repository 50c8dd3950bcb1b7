package com.belderix.iydpay.recharge.store;

import java.util.TimerTask;

/**
 * Fires at the result deadline: the last answer is drawn as the final one.
 */
class QueryTimerTask extends TimerTask {

    final StoreResultActivity activity;

    QueryTimerTask(StoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultHandler.sendEmptyMessage(activity.resultTimeout);
    }
}
