package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the number of items in the cached latest knowledge list, for the screen activityClass.
 * The reply (tag 1) carries it in count.
 */
public class GetKnowledgeCountEvent extends BaseEvent {
    public Class<?> activityClass;
    public int count;

    public GetKnowledgeCountEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
