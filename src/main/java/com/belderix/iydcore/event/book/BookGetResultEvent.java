package com.belderix.iydcore.event.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Reply to BookSaveGetBookEvent: the shelf row of the book (null when absent) and the request's
 * extra.
 */
public class BookGetResultEvent extends BaseEvent {
    public Book book;
    public String extra;

    public BookGetResultEvent(Book book, String extra) {
        tag = SUCCESS;
        this.book = book;
        this.extra = extra;
    }
}
