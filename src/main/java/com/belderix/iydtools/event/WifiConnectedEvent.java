package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The network switched to wifi, seen by the screen activityClass.
 */
public class WifiConnectedEvent extends BaseEvent {
    public Class<?> activityClass;

    public WifiConnectedEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
