package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The small luck-money icon opens the share popup of the order's ad again.
 */
class LuckMoneyIconClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    LuckMoneyIconClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        if (activity.shareOrderData != null) {
            activity.showLuckMoneyPopup(activity.shareOrderData.getAdUrl());
        }
    }
}
