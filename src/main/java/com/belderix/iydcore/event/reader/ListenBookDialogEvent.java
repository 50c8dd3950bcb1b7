package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A button of the listen-book dialog was used; action is the button's label, which the reader
 * compares with its string resources (retry, offline reading, again, anything else cancels).
 */
public class ListenBookDialogEvent extends BaseEvent {
    public String action;

    public ListenBookDialogEvent(String action) {
        tag = 0;
        this.action = action;
    }
}
