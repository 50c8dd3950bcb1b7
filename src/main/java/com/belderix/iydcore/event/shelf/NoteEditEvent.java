package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Saves the edited remark of the note (bookmark) id, edited from the screen activityClass.
 */
public class NoteEditEvent extends BaseEvent {
    public Class<?> activityClass;
    public long id;
    public String remark;

    public NoteEditEvent(Class<?> activityClass, long id, String remark) {
        tag = 0;
        this.activityClass = activityClass;
        this.id = id;
        this.remark = remark;
    }
}
