package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.login.LoginRequestEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * The login button: the user logs in so the recharge is kept on the account.
 */
class LoginClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    LoginClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.mEvent.post(new LoginRequestEvent(RechargeActivityResult.class));
    }
}
