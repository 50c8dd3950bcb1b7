package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Writes back the shelf book book changed on the screen activityClass (name, cover, summary). The
 * reply (tag 1) carries the same book.
 */
public class UpdateShelfBookEvent extends BaseEvent {
    public Book book;
    public Class<?> activityClass;

    public UpdateShelfBookEvent(Book book, Class<?> activityClass) {
        tag = 0;
        this.book = book;
        this.activityClass = activityClass;
    }
}
