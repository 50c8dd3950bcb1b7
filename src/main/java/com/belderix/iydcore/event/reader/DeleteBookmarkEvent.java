package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Deletes a bookmark or note (type) from the screen sourceClass.
 */
public class DeleteBookmarkEvent extends BaseEvent {
    public Class<?> sourceClass;
    public int type;
    public long bookmarkId;

    public DeleteBookmarkEvent(Class<?> sourceClass, int type, long bookmarkId) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.type = type;
        this.bookmarkId = bookmarkId;
    }
}
