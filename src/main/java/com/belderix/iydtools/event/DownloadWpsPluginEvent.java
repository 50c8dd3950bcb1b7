package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Downloads the WPS office plugin, from the screen activityClass.
 */
public class DownloadWpsPluginEvent extends BaseEvent {
    public Class<?> activityClass;

    public DownloadWpsPluginEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
