package com.belderix.iydcore.event.bookcity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Looks a shelf book up by its row id. The reply (tag 1) carries the book, null when no row
 * matches, and the request's extra.
 */
public class BookByIdEvent extends BaseEvent {
    public long id;
    public Book book;
    public String extra;

    public BookByIdEvent(long id, String extra) {
        tag = 0;
        this.id = id;
        this.extra = extra;
    }

    public BookByIdEvent(Book book, String extra) {
        tag = SUCCESS;
        this.book = book;
        this.extra = extra;
    }
}
