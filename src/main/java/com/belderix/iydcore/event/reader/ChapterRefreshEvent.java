package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted when chapters were added to the book id, so the cartoon reader reloads its chapters.
 */
public class ChapterRefreshEvent extends BaseEvent {
    public String id;

    public ChapterRefreshEvent(String id) {
        tag = SUCCESS;
        this.id = id;
    }
}
