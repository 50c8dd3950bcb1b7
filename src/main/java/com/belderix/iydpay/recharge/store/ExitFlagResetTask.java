/*
 * Delayed task posted by the back-button listener that lets the next back press leave the store
 * pay screen.
 */
package com.belderix.iydpay.recharge.store;

class ExitFlagResetTask implements Runnable {
    final StorePayBackClickListener clickListener;

    ExitFlagResetTask(StorePayBackClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // Reaches the activity through the listener that posted this task.
        clickListener.activity.exitAllowed = true;
    }
}
