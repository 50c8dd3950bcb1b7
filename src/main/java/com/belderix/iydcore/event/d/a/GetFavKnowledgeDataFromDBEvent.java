package com.belderix.iydcore.event.d.a;

import com.belderix.iydcore.dao.bookcity.knowledge.FavKnowledgeItem;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for the favourite knowledge list as last fetched, for the screen activityClass. The reply
 * (tag 1) carries the items.
 */
public class GetFavKnowledgeDataFromDBEvent extends BaseEvent {
    public Class<?> activityClass;
    public List<FavKnowledgeItem> items;

    public GetFavKnowledgeDataFromDBEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
