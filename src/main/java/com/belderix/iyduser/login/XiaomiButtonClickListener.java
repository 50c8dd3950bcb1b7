/*
 * On click, sets loginType to 2, records a tracking event and posts an ActivityResultEvent with
 * code 104 and eventData on mEvent. It matches the QQ button except for the event code and the
 * tracked id.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydcore.event.login.ActivityResultEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.R;

class XiaomiButtonClickListener implements View.OnClickListener {

    final LoginActivityUI activity;

    XiaomiButtonClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginType = 2;
        EventTracker.trackEvent(activity, getClass().getName() + R.id.login_by_xiaomi);
        ActivityResultEvent event = new ActivityResultEvent(LoginActivityUI.class, 104,
                activity.eventData);
        activity.mEvent.post(event);
    }
}
