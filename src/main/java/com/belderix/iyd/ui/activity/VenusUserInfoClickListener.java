/*
 * Opens the user info screen for a logged-in user and posts LoginEvent otherwise. In both cases
 * the click is then tracked under the shelfMenu tag for the view id.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.UserInfoActivity;

class VenusUserInfoClickListener implements View.OnClickListener {

    final VenusActivity activity;

    VenusUserInfoClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login state is read from the IS_LOGIN_USER preference, which counts as logged out when
        // unset.
        if (PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            activity.startActivity(new Intent(activity, UserInfoActivity.class));
        } else {
            activity.mEvent.post(new LoginEvent(VenusActivity.class));
        }
        EventTracker.trackItemClick(activity, activity.getItemTag("shelfMenu", v.getId()));
    }

}
