package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the knowledge library from the screen source.
 */
public class OpenKnowledgeEvent extends BaseEvent {
    public Class<?> source;

    public OpenKnowledgeEvent(Class<?> source) {
        tag = 0;
        this.source = source;
    }
}
