package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the software settings from the screen activityClass; data is a JSON of the settings
 * page's options.
 */
public class OpenSoftwareSettingEvent extends BaseEvent {
    public Class<?> activityClass;
    public String data;

    public OpenSoftwareSettingEvent(Class<?> activityClass, String data) {
        tag = 0;
        this.activityClass = activityClass;
        this.data = data;
    }
}
