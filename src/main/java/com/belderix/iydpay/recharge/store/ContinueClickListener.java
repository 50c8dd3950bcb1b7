package com.belderix.iydpay.recharge.store;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "继续购买": back to the store page the purchase came from.
 */
class ContinueClickListener implements View.OnClickListener {

    final StoreResultActivity activity;

    ContinueClickListener(StoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
