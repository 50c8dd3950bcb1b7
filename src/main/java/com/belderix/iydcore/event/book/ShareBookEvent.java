package com.belderix.iydcore.event.book;

import android.app.Activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Shares book, whose first lines are known, from the reader activityClass.
 */
public class ShareBookEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public Book book;

    public ShareBookEvent(Class<? extends Activity> activityClass, Book book) {
        tag = 0;
        this.activityClass = activityClass;
        this.book = book;
    }
}
