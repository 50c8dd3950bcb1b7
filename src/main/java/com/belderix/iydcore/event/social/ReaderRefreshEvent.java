package com.belderix.iydcore.event.social;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Refreshes the data of the shelf book bookId shown by the reader activityClass.
 */
public class ReaderRefreshEvent extends BaseEvent {
    public Class<?> activityClass;
    public Long bookId;

    public ReaderRefreshEvent(Class<?> activityClass, Long bookId) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
    }
}
