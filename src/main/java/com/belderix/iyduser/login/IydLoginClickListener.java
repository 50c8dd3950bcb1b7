/*
 * Starts the app's own account login: records the click, sets loginType to 1 and calls
 * startIydLogin.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.R;

class IydLoginClickListener implements View.OnClickListener {

    final LoginActivityUI activity;

    IydLoginClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity, getClass().getName() + R.id.login_byiyd_lly);
        // Assigned before the call, so anything startIydLogin reads already sees 1.
        activity.loginType = 1;
        activity.startIydLogin();
    }
}
