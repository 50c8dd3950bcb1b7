package com.belderix.iydcore.event.bookcity;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the chapter list of the book-city book bookId from the screen activityClass; bundle may
 * say whether the book is finished ("isFinish").
 */
public class OpenBookCityChapterEvent extends BaseEvent {
    public Class<?> activityClass;
    public String bookId;
    public String bookName;
    public Bundle bundle;

    public OpenBookCityChapterEvent(Class<?> activityClass, String bookId, String bookName, Bundle bundle) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bundle = bundle;
    }
}
