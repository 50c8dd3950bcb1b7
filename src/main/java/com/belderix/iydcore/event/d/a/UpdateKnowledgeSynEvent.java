package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Drops the knowledge favourites of the previous user and syncs them anew (the sync's reply is a
 * SynKnowledgeEvent for activityClass).
 */
public class UpdateKnowledgeSynEvent extends BaseEvent {
    public Class<?> activityClass;

    public UpdateKnowledgeSynEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
