package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.R;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Balance query callback. onFailure shows the failure text in place of the loading indicator, while
 * onSuccess hands the body to ResultUiUpdater on the UI thread.
 */
class ResultQueryCallback extends NetCallback {
    final RechargeNewResultActivity activity;

    ResultQueryCallback(RechargeNewResultActivity owner) {activity = owner;}

    @Override
    public void onFailure(int errorCode, String strMsg, Throwable e) {
        activity.balanceLoading.setVisibility(View.GONE);
        activity.balanceText.setVisibility(View.VISIBLE);
        activity.balanceText.setText(activity.getString(R.string.str_recharge_fail));
    }

    @Override
    public void onSuccess(int errorCode, Response msg, String responseBody) {
        activity.runOnUiThread(new ResultUiUpdater(this, responseBody));
    }
}
