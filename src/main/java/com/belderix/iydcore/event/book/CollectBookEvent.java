package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Puts a book from the book city on the shelf (fetching its information first when it is not
 * there yet); source, bookType and extraInt are stored with it. It is posted as a success
 * (tag 1), which CollectBookAction acts on.
 */
public class CollectBookEvent extends BaseEvent {
    String bookId;
    String cmBookId;
    public String source;
    public String bookType;
    public int extraInt;

    public CollectBookEvent(String bookId, String cmBookId, String source, String bookType,
                            int extraInt) {
        tag = SUCCESS;
        this.bookId = bookId;
        this.cmBookId = cmBookId;
        this.source = source;
        this.bookType = bookType;
        this.extraInt = extraInt;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCmBookId() {
        return cmBookId;
    }
}
