package com.belderix.iydcore.event.chapter;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the shelf row of a book, for the screen named by className; the reply (tag 1)
 * carries the book.
 */
public class GetBookEvent extends BaseEvent {
    public String bookId;
    public String className;
    public Book book;

    public GetBookEvent(String bookId, String className) {
        tag = 0;
        this.bookId = bookId;
        this.className = className;
    }
}
