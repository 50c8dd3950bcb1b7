package com.belderix.iydcore.event.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Loads a shelf book by its row id for requestClass. The reply (tag 1) carries the book and the
 * same requestClass.
 */
public class BookLoadEvent extends BaseEvent {
    public long id;
    public Class<?> requestClass;
    public Book book;

    public BookLoadEvent(long id, Class<?> requestClass) {
        tag = 0;
        this.id = id;
        this.requestClass = requestClass;
    }
}
