package com.belderix.iydcore.event.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Reply to BookSaveUpdateEvent: the book row as written and the request's extra.
 */
public class BookUpdateResultEvent extends BaseEvent {
    public Book book;
    public String extra;

    public BookUpdateResultEvent(Book book, String extra) {
        tag = SUCCESS;
        this.book = book;
        this.extra = extra;
    }
}
