package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Takes in the shelf classifications the server holds (name, server id in extIntA). The reply
 * (tag 1) carries how many were added in count.
 */
public class UpdateShelfSortEvent extends BaseEvent {
    public List<BookClassification> sorts;
    public int count;

    public UpdateShelfSortEvent(List<BookClassification> sorts) {
        tag = 0;
        this.sorts = sorts;
    }
}
