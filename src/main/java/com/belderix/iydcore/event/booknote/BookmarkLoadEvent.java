package com.belderix.iydcore.event.booknote;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Loads a note and its book. The reply carries both, or (empty, or tag 2) a message to show.
 */
public class BookmarkLoadEvent extends BaseEvent {
    public Long bookId;
    public Long bookmarkId;
    public Book book;
    public Bookmark2 bookmark;
    public String msg;

    public BookmarkLoadEvent(Long bookId, Long bookmarkId) {
        tag = 0;
        this.bookId = bookId;
        this.bookmarkId = bookmarkId;
    }

    public Book getBook() {
        return book;
    }

    public Bookmark2 getBookmark() {
        return bookmark;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * True when the reply found no book or no note.
     */
    public boolean isEmpty() {
        return book == null || bookmark == null;
    }
}
