package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted after a book from the book city was put on the shelf.
 */
public class CollectSuccessEvent extends BaseEvent {

    public CollectSuccessEvent() {
        tag = SUCCESS;
    }
}
