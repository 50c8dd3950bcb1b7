package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks whether the knowledge item id is among the favourites, for the screen activityClass. The
 * reply (tag 1) says so in isCollect.
 */
public class CheckKnowledgeIsCollectEvent extends BaseEvent {
    public Class<?> activityClass;
    public String id;
    public boolean isCollect;

    public CheckKnowledgeIsCollectEvent(Class<?> activityClass, String id) {
        tag = 0;
        this.activityClass = activityClass;
        this.id = id;
    }
}
