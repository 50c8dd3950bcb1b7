package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks the server for the information of a book.
 */
public class BookInfoEvent extends BaseEvent {
    public String bookId;

    public BookInfoEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
