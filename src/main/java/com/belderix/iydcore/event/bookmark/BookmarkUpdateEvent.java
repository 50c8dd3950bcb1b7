package com.belderix.iydcore.event.bookmark;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Writes back an edited note, for the screen sender; the reply (tag 1) carries the same sender.
 */
public class BookmarkUpdateEvent extends BaseEvent {
    public Class<?> sender;
    public Bookmark2 bookmark;

    public BookmarkUpdateEvent(Class<?> sender, Bookmark2 bookmark) {
        tag = 0;
        this.sender = sender;
        this.bookmark = bookmark;
    }
}
