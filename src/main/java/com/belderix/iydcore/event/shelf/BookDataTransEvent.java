package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Turns a book-city page's data about a book (JSON: bookId, bookName, author, summary, coverUri)
 * into the shelf's book, for the screen activityClass. The reply (tag 1) carries it in book;
 * tag 2 when the data has no bookId.
 */
public class BookDataTransEvent extends BaseEvent {
    public String data;
    public Class<?> activityClass;
    public Book book;

    public BookDataTransEvent(String data, Class<?> activityClass) {
        tag = 0;
        this.data = data;
        this.activityClass = activityClass;
    }
}
