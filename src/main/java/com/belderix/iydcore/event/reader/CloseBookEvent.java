package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A reader closed its book after it was destroyed (bookPath; crashMarked: a crash marker had
 * been set for it).
 */
public class CloseBookEvent extends BaseEvent {
    public String bookPath;
    public boolean crashMarked;

    public CloseBookEvent(String bookPath, boolean crashMarked) {
        tag = 0;
        this.bookPath = bookPath;
        this.crashMarked = crashMarked;
    }
}
