package com.belderix.iydcore.event.chapter;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Refreshes the shown chapter list of the book-city book bookId.
 */
public class RefreshBookcityChapterListEvent extends BaseEvent {
    public String bookId;

    public RefreshBookcityChapterListEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
