package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the number of shelf books for the screen activityClass. The reply (tag 1) carries all
 * books in count and the local ones (no store id) in localCount.
 */
public class UpdateShelfBookCountEvent extends BaseEvent {
    public Class<?> activityClass;
    public long count;
    public int localCount;

    public UpdateShelfBookCountEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
