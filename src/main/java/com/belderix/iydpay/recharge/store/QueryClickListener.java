package com.belderix.iydpay.recharge.store;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "查询结果": the payment is asked about again for a while, as after the payment.
 */
class QueryClickListener implements View.OnClickListener {

    static final long QUERY_AGAIN_MILLIS = 5000;

    final StoreResultActivity activity;

    QueryClickListener(StoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.resultcode = activity.resultPending;
        activity.resultText = null;
        activity.resultDeadlineMillis = System.currentTimeMillis() + QUERY_AGAIN_MILLIS;
        activity.queryProgressBar.setVisibility(View.VISIBLE);
        activity.renderResult();
    }
}
