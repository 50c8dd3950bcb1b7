package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Puts the store books books on the shelf at once, for the screen activityClass. The reply (tag 1)
 * carries how many were added in count.
 */
public class BookJoinInsertShelfEvent extends BaseEvent {
    public List<Book> books;
    public Class<?> activityClass;
    public int count;

    public BookJoinInsertShelfEvent(List<Book> books, Class<?> activityClass) {
        tag = 0;
        this.books = books;
        this.activityClass = activityClass;
    }
}
