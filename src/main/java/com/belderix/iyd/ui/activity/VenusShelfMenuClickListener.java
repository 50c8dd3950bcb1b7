/*
 * Handles the shelf menu button. The first click while the login hint is visible hides the hint
 * for good. Every click is tracked and posts LoginEvent, whatever the login state.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class VenusShelfMenuClickListener implements View.OnClickListener {

    final VenusActivity activity;

    VenusShelfMenuClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // HD_LOGIN defaults to true and is set to false here, so the hint can be dismissed this
        // way only once.
        if (activity.loginHintView.getVisibility() == View.VISIBLE && PrefUtil.getBoolean(SPKey.HD_LOGIN, true)) {
            PrefUtil.putBoolean(SPKey.HD_LOGIN, false);
            activity.loginHintView.setVisibility(View.GONE);
        }
        EventTracker.trackItemClick(activity, activity.getItemTag("shelfMenu", v.getId()));
        activity.mEvent.post(new LoginEvent(VenusActivity.class));
    }

}
