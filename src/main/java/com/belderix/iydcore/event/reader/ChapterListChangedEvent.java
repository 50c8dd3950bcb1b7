package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted when more chapters of the book id have come in, so its chapter list is reloaded.
 */
public class ChapterListChangedEvent extends BaseEvent {
    public String id;

    public ChapterListChangedEvent(String id) {
        tag = SUCCESS;
        this.id = id;
    }
}
