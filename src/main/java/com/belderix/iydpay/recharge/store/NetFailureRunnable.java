/*
 * Runs on the UI thread after the order request fails: it ends the pull refresh, hides the loading
 * dialog, and shows the error layout and toast through bindRechargeInfo(null).
 */
package com.belderix.iydpay.recharge.store;

class NetFailureRunnable implements Runnable {
    final StorePayNetCallback callback;

    NetFailureRunnable(StorePayNetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.refreshScrollView.onRefreshComplete();
        callback.activity.dismissLoadingDialog();
        callback.activity.bindRechargeInfo(null);
    }
}
