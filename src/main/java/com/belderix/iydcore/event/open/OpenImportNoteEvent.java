package com.belderix.iydcore.event.open;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the screen that imports notes into the book bookId (cmBookId: its China Mobile id, id:
 * its shelf id) for the screen activityClass; bundle adds extras to it.
 */
public class OpenImportNoteEvent extends BaseEvent {
    private Class<?> activityClass;
    private String bookId;
    private String cmBookId;
    private long id;
    private boolean showStatusBar;
    private Bundle bundle;

    public OpenImportNoteEvent(Class<?> activityClass, String bookId, String cmBookId, long id,
                               boolean showStatusBar, Bundle bundle) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.cmBookId = cmBookId;
        this.id = id;
        this.showStatusBar = showStatusBar;
        this.bundle = bundle;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCmBookId() {
        return cmBookId;
    }

    public long getId() {
        return id;
    }

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
