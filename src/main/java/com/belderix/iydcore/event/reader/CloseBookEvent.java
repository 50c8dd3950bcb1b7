package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A reader closed its book: after it was destroyed (bookPath; crashMarked: a crash marker had
 * been set for it), or from the cartoon menu (the book's row id).
 */
public class CloseBookEvent extends BaseEvent {
    public String bookPath;
    public boolean crashMarked;
    public Long id;

    public CloseBookEvent(String bookPath, boolean crashMarked) {
        tag = 0;
        this.bookPath = bookPath;
        this.crashMarked = crashMarked;
    }

    public CloseBookEvent(Long id) {
        tag = 0;
        this.id = id;
    }
}
