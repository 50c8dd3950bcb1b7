package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Syncs the knowledge favourites with the server, for the screen activityClass. The reply (tag 1)
 * carries the number of favourites after the sync in count; tag 2 when it failed.
 */
public class SynKnowledgeEvent extends BaseEvent {
    public Class<?> activityClass;
    public int count;

    public SynKnowledgeEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
