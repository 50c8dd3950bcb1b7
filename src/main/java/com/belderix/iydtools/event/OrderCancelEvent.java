package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The order of the book bookId was cancelled.
 */
public class OrderCancelEvent extends BaseEvent {
    public String bookId;

    public OrderCancelEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
