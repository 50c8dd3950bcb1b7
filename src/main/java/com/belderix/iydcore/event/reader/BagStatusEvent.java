package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for the book-bag state of a book the reader has open. The reply (tag 1) carries the read
 * status and the ids of the chapters the bag covers in bookIds; a failed one (tag 2) an error.
 */
public class BagStatusEvent extends BaseEvent {
    public String bookId;
    public int readStatus;
    public List<String> bookIds;
    public String error;

    public BagStatusEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
