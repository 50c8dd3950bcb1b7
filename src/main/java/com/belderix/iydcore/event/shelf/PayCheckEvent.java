package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks whether the shelf book bookId is paid for; the reply (tag 1) says so in isBookPay.
 */
public class PayCheckEvent extends BaseEvent {
    public long bookId;
    public boolean isBookPay;

    public PayCheckEvent(long bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
