/*
 * Runnable run on the UI thread with a balance response body: it parses the body and shows balance
 * followed by unit, or the failure text when parsing gives null.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.info.RechargeInfoParser;
import com.belderix.iydpay.recharge.info.RechargeInfoParser.RechargeInfo2;

class ResultUiUpdater implements Runnable {
    final ResultQueryCallback callback;
    final String responseBody;

    ResultUiUpdater(ResultQueryCallback queryCallback, String body) {
        callback = queryCallback;
        responseBody = body;
    }

    @Override
    public void run() {
        // A null body changes nothing, so the loading indicator stays visible.
        if (responseBody != null) {
            RechargeInfo2 info = RechargeInfoParser.parse(responseBody);
            callback.activity.balanceLoading.setVisibility(View.GONE);
            callback.activity.balanceText.setVisibility(View.VISIBLE);
            if (info != null) {
                callback.activity.balanceText.setText(info.balance + info.unit);
            } else {
                callback.activity.balanceText.setText(callback.activity.getString(R.string.str_recharge_fail));
            }
        }
    }
}
