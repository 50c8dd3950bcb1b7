/*
 * On click, sets loginType to 2, records a tracking event and posts an ActivityResultEvent with
 * code 100 and eventData on mEvent. The Xiaomi button sets the same loginType, so the code is what
 * tells a subscriber which button was tapped.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydcore.event.login.ActivityResultEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.R;

class QqLoginClickListener implements View.OnClickListener {

    final LoginActivityUI activity;

    QqLoginClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginType = 2;
        EventTracker.trackEvent(activity, getClass().getName() + R.id.login_byQQ_lly);
        ActivityResultEvent event = new ActivityResultEvent(LoginActivityUI.class, 100,
                activity.eventData);
        activity.mEvent.post(event);
    }
}
