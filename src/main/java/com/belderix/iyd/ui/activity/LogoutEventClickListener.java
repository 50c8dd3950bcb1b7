/*
 * Confirms logout from the fragment: it records the tapped view's tag as a click, then posts a
 * LoginStateEvent on the fragment's event bus, leaving the fragment open.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.login.LoginStateEvent;
import com.belderix.iydtools.utils.EventTracker;

class LogoutEventClickListener implements View.OnClickListener {

    final LogoutFragment fragment;

    LogoutEventClickListener(LogoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        LoginStateEvent event = new LoginStateEvent();
        fragment.mEvent.post(event);
    }
}
