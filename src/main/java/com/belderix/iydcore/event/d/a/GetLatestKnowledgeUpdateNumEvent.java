package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks how many latest knowledge items came out since the list was last fetched, for the screen
 * activityClass. The reply (tag 1) carries the number in num; tag 2 when the request failed.
 */
public class GetLatestKnowledgeUpdateNumEvent extends BaseEvent {
    public Class<?> activityClass;
    public int num;

    public GetLatestKnowledgeUpdateNumEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
