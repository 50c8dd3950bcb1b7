/*
 * Timer task that ends the result screen's wait. It backdates the wait end time, then asks the
 * result handler to run the wait-end step.
 */
package com.belderix.iydpay.paymgr.newpay;

import java.util.TimerTask;

class DelayTimerTask extends TimerTask {

    final DirectPayResultActivity activity;

    DelayTimerTask(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // One millisecond before now, so the stored end time already lies in the past.
        activity.waitEndTime = System.currentTimeMillis() - 1;
        activity.resultHandler.sendEmptyMessage(524546);
    }
}
