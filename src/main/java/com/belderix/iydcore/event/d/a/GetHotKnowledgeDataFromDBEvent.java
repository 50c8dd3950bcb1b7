package com.belderix.iydcore.event.d.a;

import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledgeItem;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for the hot knowledge list as last fetched, for the screen activityClass. The reply
 * (tag 1) carries the items.
 */
public class GetHotKnowledgeDataFromDBEvent extends BaseEvent {
    public Class<?> activityClass;
    public List<HotKnowledgeItem> items;

    public GetHotKnowledgeDataFromDBEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
