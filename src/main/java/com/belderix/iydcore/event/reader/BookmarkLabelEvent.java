package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Renames a bookmark of kind type, from the screen sourceClass.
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
