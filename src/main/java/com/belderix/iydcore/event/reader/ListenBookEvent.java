package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * State of the listen-book session for its panels: action "updatetimer" when the sleep timer
 * ticks, "listenover" when listening has ended.
 */
public class ListenBookEvent extends BaseEvent {
    public String action;

    public ListenBookEvent(String action) {
        tag = 0;
        this.action = action;
    }
}
