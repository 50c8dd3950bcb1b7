package com.belderix.iydtools.event;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks to show the bind-mobile warning page on top of the screen activityClass.
 */
public class BindMobileCheckEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;

    public BindMobileCheckEvent(Class<? extends Activity> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
