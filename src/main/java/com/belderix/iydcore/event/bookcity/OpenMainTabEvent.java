package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens url in the main-tab test web screen from the screen activityClass.
 */
public class OpenMainTabEvent extends BaseEvent {
    public Class<?> activityClass;
    public String url;

    public OpenMainTabEvent(Class<?> activityClass, String url) {
        tag = 0;
        this.activityClass = activityClass;
        this.url = url;
    }
}
