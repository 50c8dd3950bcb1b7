package com.belderix.iydcore.event.d.a;

import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledgeItem;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Fetches page pageIndex (1 the first) of the hot knowledge list from the server for the screen
 * activityClass. The reply (tag 1) carries the page's items; tag 2 when the request failed.
 */
public class GetHotKnowledgeDataFromNetEvent extends BaseEvent {
    public Class<?> activityClass;
    public int pageIndex;
    public List<HotKnowledgeItem> items;

    public GetHotKnowledgeDataFromNetEvent(Class<?> activityClass, int pageIndex) {
        tag = 0;
        this.activityClass = activityClass;
        this.pageIndex = pageIndex;
    }
}
