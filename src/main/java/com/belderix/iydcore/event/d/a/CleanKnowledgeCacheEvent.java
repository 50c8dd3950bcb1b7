package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Deletes the downloaded knowledge items, for the screen activityClass. The reply (tag 1) carries
 * the bytes freed in size.
 */
public class CleanKnowledgeCacheEvent extends BaseEvent {
    public Class<?> activityClass;
    public long size;

    public CleanKnowledgeCacheEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
