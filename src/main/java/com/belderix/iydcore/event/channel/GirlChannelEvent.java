package com.belderix.iydcore.event.channel;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Tells the book-city tab to switch to the girls' channel.
 */
public class GirlChannelEvent extends BaseEvent {

    public boolean isTriggered() {
        return tag == REQUEST;
    }
}
