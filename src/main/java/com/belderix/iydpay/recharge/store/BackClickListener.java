package com.belderix.iydpay.recharge.store;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Back in the store result's title bar closes it.
 */
class BackClickListener implements View.OnClickListener {

    final StoreResultActivity activity;

    BackClickListener(StoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
