package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Brings the main screen to the front at its shelf tab, from the screen activityClass.
 */
public class OpenBookShelfEvent extends BaseEvent {
    public Class<?> activityClass;

    public OpenBookShelfEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
