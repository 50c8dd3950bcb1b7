package com.belderix.iydcore.event.web.knowledge;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Recommends the knowledge item at url.
 */
public class RecommendKnowledgeItemEvent extends BaseEvent {
    public String url;

    public RecommendKnowledgeItemEvent(String url) {
        tag = 0;
        this.url = url;
    }
}
