package com.belderix.iydtools.app;

import android.app.Activity;

/**
 * Event of a book or chapter download: BookDownloader builds one by its class name and fills in
 * the book, the chapter and the download's progress.
 */
public class IydBaseEvent extends BaseEvent {
    public String id;
    public Class<?> eventClass;
    public Class<? extends Activity> targetActivity;
    public int index;
    public String chapterId;
    public int chapterCount;
    public String error;
    public long totalSize;
    public long downloadedSize;
    public long speed;
    public int progress;
}
