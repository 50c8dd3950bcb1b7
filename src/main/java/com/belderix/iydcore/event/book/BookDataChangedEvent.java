package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted (tag 1) when the user changed and the shelf's book data was replaced.
 */
public class BookDataChangedEvent extends BaseEvent {

    public BookDataChangedEvent() {
        tag = SUCCESS;
    }
}
