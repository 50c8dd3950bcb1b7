/*
 * Back button on the payment result screen. It logs the click under the view's tag, then closes
 * the activity.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ResultBackClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    ResultBackClickListener(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracked before finish() is called.
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));

        activity.finish();
    }
}
