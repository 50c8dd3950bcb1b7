package com.belderix.iydcore.event.bookshelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Moves books into the shelf category classificationId. The reply (tag 1) carries the request's
 * clsName and extra.
 */
public class BookSortEvent extends BaseEvent {
    public long classificationId;
    public List<Book> books;
    public String clsName;
    public String extra;

    public BookSortEvent(long classificationId, List<Book> books, String clsName, String extra) {
        tag = 0;
        this.classificationId = classificationId;
        this.books = books;
        this.clsName = clsName;
        this.extra = extra;
    }

    public BookSortEvent(String clsName, String extra) {
        tag = SUCCESS;
        this.clsName = clsName;
        this.extra = extra;
    }

    public long getClassificationId() {
        return classificationId;
    }

    public List<Book> getBooks() {
        return books;
    }
}
