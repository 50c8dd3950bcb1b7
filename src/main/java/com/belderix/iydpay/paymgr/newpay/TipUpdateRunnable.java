/*
 * Runs on the UI thread after a successful response to show the balance. It hides the loading view
 * and reveals the balance text. It fills that text from the parsed recharge info, or with a fixed
 * failure text when parsing returns null.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.view.View;

import com.belderix.iydpay.recharge.info.RechargeInfoParser;

class TipUpdateRunnable implements Runnable {

    final VerifyCallback owner;

    final String data;

    TipUpdateRunnable(VerifyCallback owner, String data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // A null body returns early, leaving the loading view showing.
        if (data == null) return;
        RechargeInfoParser.RechargeInfo2 rechargeInfo = RechargeInfoParser.parse(data);
        owner.activity.balanceLoadingView.setVisibility(View.GONE);
        owner.activity.balanceText.setVisibility(View.VISIBLE);
        if (rechargeInfo != null) {
            // Balance and unit are joined with no separator.
            owner.activity.balanceText.setText(rechargeInfo.balance + rechargeInfo.unit);
        } else {
            owner.activity.balanceText.setText("获取失败");
        }
    }
}
