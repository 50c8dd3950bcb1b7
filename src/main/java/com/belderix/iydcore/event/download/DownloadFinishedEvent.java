package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted when the download of the book bookId has finished.
 */
public class DownloadFinishedEvent extends BaseEvent {
    public String bookId;

    public DownloadFinishedEvent(String bookId) {
        tag = SUCCESS;
        this.bookId = bookId;
    }
}
