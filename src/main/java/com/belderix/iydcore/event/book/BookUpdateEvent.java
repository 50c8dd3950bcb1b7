package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks to update the shelf row of a book (row id) after its chapters changed.
 */
public class BookUpdateEvent extends BaseEvent {
    public Long id;
    public boolean notifyShelf;

    public BookUpdateEvent(Long id, boolean notifyShelf) {
        tag = 0;
        this.id = id;
        this.notifyShelf = notifyShelf;
    }
}
