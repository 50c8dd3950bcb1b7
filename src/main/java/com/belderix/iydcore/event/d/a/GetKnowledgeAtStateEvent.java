package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS get_knowledge_attention_state: asks whether the user follows the knowledge item id; the answer goes to the JS
 * function callbackName of the page url.
 */
public class GetKnowledgeAtStateEvent extends BaseEvent {
    public String id;
    public String callbackName;
    public String url;

    public GetKnowledgeAtStateEvent(String id, String callbackName, String url) {
        tag = 0;
        this.id = id;
        this.callbackName = callbackName;
        this.url = url;
    }
}
