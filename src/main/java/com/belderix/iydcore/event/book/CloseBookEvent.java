package com.belderix.iydcore.event.book;

/**
 * The comic menu's close button on a book not marked paid: asks, as the back key does, whether
 * the book with this row id has been paid for (the reply is a BookPayCheckEvent).
 */
public class CloseBookEvent extends BookPayCheckEvent {

    public CloseBookEvent(long id) {
        super(id);
    }
}
