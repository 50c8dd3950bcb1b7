package com.belderix.iydcore.event.d.a;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledgeItem;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for the attention knowledge list as last fetched, for the screen activityClass. The reply
 * (tag 1) carries the items.
 */
public class GetAttentionKnowledgeDataFromDBEvent extends BaseEvent {
    public Class<?> activityClass;
    public List<AttentionKnowledgeItem> items;

    public GetAttentionKnowledgeDataFromDBEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
