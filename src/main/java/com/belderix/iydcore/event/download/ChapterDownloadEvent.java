package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Downloads the chosen chapters of a cartoon book (background: without the reader waiting).
 * clsName names the screen and eventName the IydBaseEvent class that reports the download.
 */
public class ChapterDownloadEvent extends BaseEvent {
    public String bookId;
    public List<String> chapterIds;
    public boolean background;
    public String clsName;
    public String eventName;

    public ChapterDownloadEvent(String bookId, List<String> chapterIds, boolean background,
                                String clsName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.chapterIds = chapterIds;
        this.background = background;
        this.clsName = clsName;
        this.eventName = eventName;
    }
}
