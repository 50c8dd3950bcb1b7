package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Tells the reader that the chapters of a book are being changed, so it holds back its own
 * chapter requests meanwhile.
 */
public class BookChangedEvent extends BaseEvent {
    public String bookId;

    public BookChangedEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
