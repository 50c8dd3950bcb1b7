package com.belderix.iydcore.event.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Stores a book on the shelf (inserted, or updated when a row with its bookId exists). The reply
 * carries the stored book and the request's extra.
 */
public class BookAddEvent extends BaseEvent {
    public String bookId;
    public Book book;
    public String extra;

    public BookAddEvent(String bookId, Book book, String extra) {
        tag = 0;
        this.bookId = bookId;
        this.book = book;
        this.extra = extra;
    }

    public BookAddEvent(String bookId, Book book, String extra, boolean success) {
        tag = success ? SUCCESS : FAIL;
        this.bookId = bookId;
        this.book = book;
        this.extra = extra;
    }
}
