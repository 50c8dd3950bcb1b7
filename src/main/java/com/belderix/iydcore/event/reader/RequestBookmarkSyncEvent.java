package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks to sync the bookmark bookmarkId of the shelf book bookId, from the reader activityClass.
 */
public class RequestBookmarkSyncEvent extends BaseEvent {
    public Class<?> activityClass;
    public Long bookId;
    public long bookmarkId;

    public RequestBookmarkSyncEvent(Class<?> activityClass, Long bookId, long bookmarkId) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.bookmarkId = bookmarkId;
    }
}
