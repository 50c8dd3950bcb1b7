package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for the book-bag state of the book the cartoon reader has open. The reply (tag 1)
 * carries the read status and the ids of the chapters the bag covers; a failed one an error.
 */
public class BookBagEvent extends BaseEvent {
    public String bookId;
    public int readStatus;
    public List<String> chapterIds;
    public String error;

    public BookBagEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
