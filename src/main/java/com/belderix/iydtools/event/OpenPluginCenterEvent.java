package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the plugin centre from the screen activityClass, where a plugin download can be followed
 * or resumed.
 */
public class OpenPluginCenterEvent extends BaseEvent {
    public Class<?> activityClass;

    public OpenPluginCenterEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
