package com.belderix.iydcore.event.social;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Removes the bookmark of the reader's current position, from the screen sourceClass.
 */
public class BookmarkRemoveEvent extends BaseEvent {
    public Class<?> sourceClass;
    public long bookmarkId;

    public BookmarkRemoveEvent(Class<?> sourceClass, long bookmarkId) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.bookmarkId = bookmarkId;
    }
}
