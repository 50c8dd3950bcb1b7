package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks the server for the copyright of a book (needRight: the chapter may only be read with the
 * right). source names who asks.
 */
public class BookCopyRightEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public boolean needRight;
    public String source;

    public BookCopyRightEvent(String bookId, String chapterId, boolean needRight, String source) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.needRight = needRight;
        this.source = source;
    }
}
