package com.belderix.iydcore.event.open;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the list of the user's notes from the screen activityClass.
 */
public class OpenNoteEvent extends BaseEvent {
    public Class<?> activityClass;

    public OpenNoteEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
