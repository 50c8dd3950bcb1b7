package com.belderix.iydcore.event.bookcity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for a book by its bookId: from the shelf when it is there, otherwise from the server. The
 * reply (tag 1) carries the book and the request's data.
 */
public class BookDataEvent extends BaseEvent {
    public String bookId;
    public String data;
    public Book book;

    public BookDataEvent(String bookId, String data) {
        tag = 0;
        this.bookId = bookId;
        this.data = data;
    }

    public BookDataEvent(String bookId, String data, Book book) {
        tag = SUCCESS;
        this.bookId = bookId;
        this.data = data;
        this.book = book;
    }
}
