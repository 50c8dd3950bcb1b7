package com.belderix.iydcore.event.f;

import android.view.ViewGroup;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Shows the knowledge view in container.
 */
public class ToKnowledgeEvent extends BaseEvent {
    private ViewGroup container;

    public ToKnowledgeEvent(ViewGroup container) {
        tag = 0;
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
