package com.belderix.iydcore.event.chapter;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Orders and downloads a chapter of a cartoon book (background: without the reader waiting).
 * clsName names the screen, eventName the IydBaseEvent class that reports the download; isLast
 * marks the book's last chapter. fromReader and preload say who asks.
 */
public class ChapterDownloadRequestEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public boolean background;
    public String clsName;
    public String eventName;
    public boolean isLast;
    public boolean fromReader;
    public boolean preload;

    public ChapterDownloadRequestEvent(String bookId, String chapterId, boolean background,
                                       String clsName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.background = background;
        this.clsName = clsName;
        this.eventName = eventName;
    }

    public ChapterDownloadRequestEvent(String bookId, String chapterId, boolean background,
                                       String clsName, String eventName, boolean isLast) {
        this(bookId, chapterId, background, clsName, eventName);
        this.isLast = isLast;
    }
}
