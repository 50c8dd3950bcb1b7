package com.belderix.iydcore.event.download;

import android.app.Activity;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Downloads a whole book: for the screen activityClass (cmBookId and cmChapterId for a China
 * Mobile book), or, from the PDF chapter list, with option "download" for the screen named by
 * sourceClassName and eventName, the event class posted when it is done. The downloader also
 * builds it by class name to report the download's state.
 */
public class DownloadBookEvent extends IydBaseEvent {
    public Class<? extends Activity> activityClass;
    public String bookId;
    public String cmBookId;
    public String chapterId;
    public String cmChapterId;
    public String extra;
    public String option;
    public String sourceClassName;
    public String eventName;

    public DownloadBookEvent() {
    }

    public DownloadBookEvent(Class<? extends Activity> activityClass, String bookId) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
    }

    public DownloadBookEvent(Class<? extends Activity> activityClass, String bookId, String cmBookId,
                             String chapterId, String cmChapterId, String extra) {
        this(activityClass, bookId);
        this.cmBookId = cmBookId;
        this.chapterId = chapterId;
        this.cmChapterId = cmChapterId;
        this.extra = extra;
    }

    public DownloadBookEvent(String bookId, String option, String sourceClassName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.option = option;
        this.sourceClassName = sourceClassName;
        this.eventName = eventName;
    }
}
