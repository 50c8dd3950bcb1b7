package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Reads the shelf row of a book by its bookId; the answer is a BookGetResultEvent with the same
 * extra.
 */
public class BookSaveGetBookEvent extends BaseEvent {
    public String bookId;
    public String extra;

    public BookSaveGetBookEvent(String bookId, String extra) {
        tag = 0;
        this.bookId = bookId;
        this.extra = extra;
    }
}
