package com.belderix.iydcore.event.catalog;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * State of a book being prepared for opening from a web page: 0 started, 8 progress, 1 ready
 * (book), 2 not prepared (the book is opened by bookId).
 */
public class CatalogLoadEvent extends BaseEvent {
    public Book book;
    public String bookId;
    public int progress;
}
