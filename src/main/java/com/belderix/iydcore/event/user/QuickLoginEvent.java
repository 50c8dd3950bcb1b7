package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the quick login from the screen activityClass; jumpUrl is the page to open once logged
 * in.
 */
public class QuickLoginEvent extends BaseEvent {
    public Class<?> activityClass;
    public String jumpUrl;

    public QuickLoginEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
