/*
 * Runs on the timer thread to end the wait: queryEndTime is set one millisecond in the past, then
 * the show-result code goes to the activity's handler.
 */
package com.belderix.iydpay.recharge;

import java.util.TimerTask;

class ResultTimerTask extends TimerTask {
    final RechargeNewResultActivity activity;

    ResultTimerTask(RechargeNewResultActivity owner) {activity = owner;}

    @Override
    public void run() {
        activity.queryEndTime = System.currentTimeMillis() - 1;
        activity.mHandler.sendEmptyMessage(524546);
    }
}
