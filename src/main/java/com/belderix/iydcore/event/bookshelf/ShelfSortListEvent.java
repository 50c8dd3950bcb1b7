package com.belderix.iydcore.event.bookshelf;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for the shelf's classifications, each with its book count; the reply (tag 1) also
 * carries the number of all books. sortTag, extra and action travel back unchanged.
 */
public class ShelfSortListEvent extends BaseEvent {
    public long bookCount;
    public List<BookClassification> classifications;
    public String extra;
    public int action;
    private int sortTag;

    public ShelfSortListEvent(int sortTag, String extra, int action) {
        tag = 0;
        this.sortTag = sortTag;
        this.extra = extra;
        this.action = action;
    }

    public ShelfSortListEvent(long bookCount, List<BookClassification> classifications, int sortTag, String extra,
                              int action) {
        tag = 1;
        this.bookCount = bookCount;
        this.classifications = classifications;
        this.sortTag = sortTag;
        this.extra = extra;
        this.action = action;
    }

    public int getSortTag() {
        return sortTag;
    }
}
