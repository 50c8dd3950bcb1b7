package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS get_knowledge_recommend_state: asks whether the user has recommended the knowledge item id; the answer goes to the JS
 * function callbackName of the page url.
 */
public class GetKnowledgeReStateEvent extends BaseEvent {
    public String id;
    public String callbackName;
    public String url;

    public GetKnowledgeReStateEvent(String id, String callbackName, String url) {
        tag = 0;
        this.id = id;
        this.callbackName = callbackName;
        this.url = url;
    }
}
