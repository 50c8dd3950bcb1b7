package com.belderix.iydcore.event.common;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Checks for a new version of the app, from the screen activityClass; manual: the user asked,
 * so the answer is shown even when there is no update.
 */
public class CheckSoftwareUpdateEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public boolean manual;

    public CheckSoftwareUpdateEvent(Class<? extends Activity> activityClass, boolean manual) {
        tag = 0;
        this.activityClass = activityClass;
        this.manual = manual;
    }
}
