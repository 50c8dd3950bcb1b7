package com.belderix.iydcore.event.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Writes back the shelf row of book; the answer is a BookUpdateResultEvent with the same extra.
 */
public class BookSaveUpdateEvent extends BaseEvent {
    public Book book;
    public String extra;

    public BookSaveUpdateEvent(Book book, String extra) {
        tag = 0;
        this.book = book;
        this.extra = extra;
    }
}
