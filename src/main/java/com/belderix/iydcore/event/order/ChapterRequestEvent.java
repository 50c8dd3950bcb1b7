package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Orders and downloads a chapter for the reader (background: without the reader waiting).
 * sourceClassName names the screen, eventName the IydBaseEvent class that reports the download
 * and progressEventName the one that reports its progress; isLast marks the book's last chapter.
 */
public class ChapterRequestEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public String chapterTitle;
    public boolean background;
    public String sourceClassName;
    public String eventName;
    public String progressEventName;
    public boolean fromDownload;
    public boolean isLast;
    public boolean isPreDownload;

    public ChapterRequestEvent(String bookId, String chapterId, String sourceClassName,
                               String eventName, boolean isLast) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.sourceClassName = sourceClassName;
        this.eventName = eventName;
        this.isLast = isLast;
    }

    public ChapterRequestEvent(String bookId, String chapterId, String chapterTitle,
                               String sourceClassName, boolean fromDownload, boolean isLast) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.sourceClassName = sourceClassName;
        this.fromDownload = fromDownload;
        this.isLast = isLast;
    }

    public ChapterRequestEvent(String bookId, String chapterId, boolean background,
                               String sourceClassName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.background = background;
        this.sourceClassName = sourceClassName;
        this.eventName = eventName;
    }

    public ChapterRequestEvent(String bookId, String chapterId, boolean background,
                               String sourceClassName, String eventName, boolean isLast) {
        this(bookId, chapterId, background, sourceClassName, eventName);
        this.isLast = isLast;
    }

    public void setProgressEventName(String progressEventName) {
        this.progressEventName = progressEventName;
    }
}
