/*
 * Delayed task from onBackPressed that sets exitAllowed again, so a later back press can leave.
 */
package com.belderix.iydpay.recharge.store;

class ExitFlagRunnable implements Runnable {
    final StorePayActivity activity;

    ExitFlagRunnable(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitAllowed = true;
    }
}
