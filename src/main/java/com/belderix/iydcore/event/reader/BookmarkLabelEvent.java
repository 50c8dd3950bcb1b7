package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks, for the screen sourceClass, for the marks of kind type of one chapter as the reader lays it
 * out: bookmarkId carries the book's row id and bookmarkName the chapter id.
 */
public class BookmarkLabelEvent extends BaseEvent {
    public Class<?> sourceClass;
    public long bookmarkId;
    public String bookmarkName;
    public byte type;

    public BookmarkLabelEvent(Class<?> sourceClass, long bookmarkId, String bookmarkName, byte type) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.bookmarkId = bookmarkId;
        this.bookmarkName = bookmarkName;
        this.type = type;
    }
}
