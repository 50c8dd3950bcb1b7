package com.belderix.iydpay.recharge;

import android.view.View;

/**
 * Shows the remaining balance of a normal recharge in place of its progress bar.
 */
class RemainingUpdater implements Runnable {

    final RechargeActivityResult activity;
    final String text;

    RemainingUpdater(RechargeActivityResult activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.remainingProgress.setVisibility(View.GONE);
        activity.remainingText.setVisibility(View.VISIBLE);
        activity.remainingText.setText(text);
    }
}
