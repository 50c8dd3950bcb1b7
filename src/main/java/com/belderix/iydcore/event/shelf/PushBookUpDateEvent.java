package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A push named books (bookIds, comma separated) that got new chapters. The reply (tag 1) carries
 * every book id marked as updated in bookIds.
 */
public class PushBookUpDateEvent extends BaseEvent {
    public String bookIds;

    public PushBookUpDateEvent(String bookIds) {
        tag = 0;
        this.bookIds = bookIds;
    }
}
