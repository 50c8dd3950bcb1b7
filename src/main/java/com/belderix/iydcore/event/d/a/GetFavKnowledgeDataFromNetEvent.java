package com.belderix.iydcore.event.d.a;

import com.belderix.iydcore.dao.bookcity.knowledge.FavKnowledgeItem;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Fetches page pageIndex (1 the first) of the favourite knowledge list from the server for the screen
 * activityClass. The reply (tag 1) carries the page's items; tag 2 when the request failed.
 */
public class GetFavKnowledgeDataFromNetEvent extends BaseEvent {
    public Class<?> activityClass;
    public int pageIndex;
    public List<FavKnowledgeItem> items;

    public GetFavKnowledgeDataFromNetEvent(Class<?> activityClass, int pageIndex) {
        tag = 0;
        this.activityClass = activityClass;
        this.pageIndex = pageIndex;
    }
}
