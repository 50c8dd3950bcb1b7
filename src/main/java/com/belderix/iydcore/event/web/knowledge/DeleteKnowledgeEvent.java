package com.belderix.iydcore.event.web.knowledge;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS del_knowledge: removes a knowledge item from the favourites; ref says where from.
 */
public class DeleteKnowledgeEvent extends BaseEvent {
    public String id;
    public String ref;

    public DeleteKnowledgeEvent(String id, String ref) {
        tag = 0;
        this.id = id;
        this.ref = ref;
    }
}
