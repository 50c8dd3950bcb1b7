package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks whether the book bookId is marked as updated by a push; clear takes the mark off. The reply
 * (tag 1) carries the state in isUpdate.
 */
public class PushBookUpDateStateEvent extends BaseEvent {
    public String bookId;
    public boolean clear;
    public boolean isUpdate;

    public PushBookUpDateStateEvent(String bookId, boolean clear) {
        tag = 0;
        this.bookId = bookId;
        this.clear = clear;
    }
}
