package com.belderix.iydcore.event.web.knowledge;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS collection_knowledge: adds a knowledge item (described by the JSON data) to the favourites.
 */
public class CollectionKnowledgeEvent extends BaseEvent {
    public String data;

    public CollectionKnowledgeEvent(String data) {
        tag = 0;
        this.data = data;
    }
}
