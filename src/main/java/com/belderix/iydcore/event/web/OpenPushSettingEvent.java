package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the push settings from the screen activityClass.
 */
public class OpenPushSettingEvent extends BaseEvent {
    public Class<?> activityClass;

    public OpenPushSettingEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
