package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the number of items in the cached attention knowledge list, for the screen activityClass.
 * The reply (tag 1) carries it in count.
 */
public class GetAttentionKnowledgeCountEvent extends BaseEvent {
    public Class<?> activityClass;
    public int count;

    public GetAttentionKnowledgeCountEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
