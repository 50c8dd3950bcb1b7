package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Downloads a chapter of a book-city book for the screen named by clsName; eventName and
 * statusEventName name the event class that reports the download. The downloader also builds
 * it by class name to report a cartoon chapter's download (0 started, 5 progress, 1 done,
 * 2 failed, 7 already downloading).
 */
public class DownloadChapterEvent extends IydBaseEvent {
    public String bookId;
    public String clsName;
    public String eventName;
    public String statusEventName;

    public DownloadChapterEvent() {
    }

    public DownloadChapterEvent(String bookId, String chapterId, String clsName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.clsName = clsName;
        this.eventName = eventName;
    }

    public void setStatusEventName(String statusEventName) {
        this.statusEventName = statusEventName;
    }
}
