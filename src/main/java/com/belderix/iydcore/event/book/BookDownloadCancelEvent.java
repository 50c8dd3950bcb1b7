package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Cancels the running download of a book. It is posted as a success (tag 1), which
 * BookDownloadCancelAction acts on.
 */
public class BookDownloadCancelEvent extends BaseEvent {
    public String bookId;

    public BookDownloadCancelEvent(String bookId) {
        tag = SUCCESS;
        this.bookId = bookId;
    }
}
