package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks whether the book with this row id has been paid for; the reply (tag 1) says so in
 * isBookPay.
 */
public class BookPayCheckEvent extends BaseEvent {
    public long id;
    public boolean isBookPay;

    public BookPayCheckEvent(long id) {
        tag = 0;
        this.id = id;
    }
}
