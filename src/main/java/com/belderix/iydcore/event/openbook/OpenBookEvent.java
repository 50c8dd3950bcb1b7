package com.belderix.iydcore.event.openbook;

import android.os.Bundle;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Opens a book in its reader for the screen activityClass: a shelf book, or the book id
 * (optionally at chapterId). A download that ends in opening the book builds it by class name
 * and fills in id and chapterId.
 */
public class OpenBookEvent extends IydBaseEvent {
    public Class<?> activityClass;
    public Book book;
    public Bundle extra;

    public OpenBookEvent() {
    }

    public OpenBookEvent(Class<?> activityClass, Book book) {
        tag = 0;
        this.activityClass = activityClass;
        this.book = book;
    }

    public OpenBookEvent(Class<?> activityClass, String id) {
        tag = 0;
        this.activityClass = activityClass;
        this.id = id;
    }

    public OpenBookEvent(Class<?> activityClass, String id, String chapterId, Bundle extra) {
        tag = 0;
        this.activityClass = activityClass;
        this.id = id;
        this.chapterId = chapterId;
        this.extra = extra;
    }
}
