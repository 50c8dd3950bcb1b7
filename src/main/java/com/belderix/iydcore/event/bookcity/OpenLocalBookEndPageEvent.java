package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the end page of the local (shelf) book id for the screen activityClass.
 */
public class OpenLocalBookEndPageEvent extends BaseEvent {
    public Class<?> activityClass;
    public long id;

    public OpenLocalBookEndPageEvent(Class<?> activityClass, long id) {
        tag = 0;
        this.activityClass = activityClass;
        this.id = id;
    }
}
