package com.belderix.iydcore.event.channel;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Tells the book-city fragment named by className to open its search.
 */
public class ChannelSearchEvent extends BaseEvent {
    public String className;

    public ChannelSearchEvent(String className) {
        tag = 0;
        this.className = className;
    }

    public boolean isTriggered() {
        return tag == REQUEST;
    }
}
