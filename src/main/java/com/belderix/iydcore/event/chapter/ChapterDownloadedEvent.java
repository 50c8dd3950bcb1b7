package com.belderix.iydcore.event.chapter;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted by the book downloader each time a chapter of the book has been downloaded.
 */
public class ChapterDownloadedEvent extends BaseEvent {
    public String bookId;

    public ChapterDownloadedEvent(String bookId) {
        tag = SUCCESS;
        this.bookId = bookId;
    }
}
