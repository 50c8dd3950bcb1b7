package com.belderix.iydcore.event.d.a;

import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeItem;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for the latest knowledge list as last fetched, for the screen activityClass. The reply
 * (tag 1) carries the items.
 */
public class GetKnowledgeDataFromDBEvent extends BaseEvent {
    public Class<?> activityClass;
    public List<LatestKnowledgeItem> items;

    public GetKnowledgeDataFromDBEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
