/*
 * On click, records a tracking event in every case, then starts the login only when validateInput
 * returns true; with invalid input nothing further happens here.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.R;

class LoginButtonClickListener implements View.OnClickListener {

    final LoginActivityUI activity;

    LoginButtonClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity, getClass().getName() + R.id.login_btn);
        if (activity.validateInput()) {
            activity.login();
        }
    }
}
