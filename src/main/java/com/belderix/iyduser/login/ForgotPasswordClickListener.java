/*
 * On click, records a tracking event and posts an OpenSkinPageEvent carrying the forgot-password
 * URL and an empty third argument on the activity's event bus; whatever subscribes to mEvent acts
 * on it, and the login activity is not finished here.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.R;

class ForgotPasswordClickListener implements View.OnClickListener {

    final LoginActivityUI activity;

    ForgotPasswordClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity, getClass().getName() + R.id.login_lose_passwd);
        String forgetPasswordUrl = ApiUrls.FORGET_PASSWORD_URL;
        OpenSkinPageEvent event = new OpenSkinPageEvent(activity.getClass(), forgetPasswordUrl,
                "");
        activity.mEvent.post(event);
    }
}
