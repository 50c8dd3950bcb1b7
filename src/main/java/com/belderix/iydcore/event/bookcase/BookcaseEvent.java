package com.belderix.iydcore.event.bookcase;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted by the recharge result screen when the recharge was made for a book, so the book can
 * be taken up again (recharged: the recharge went through).
 */
public class BookcaseEvent extends BaseEvent {
    public String bookId;
    public boolean recharged;
    public Class<?> sourceClass;

    public BookcaseEvent(String bookId, boolean recharged, Class<?> sourceClass) {
        tag = 0;
        this.bookId = bookId;
        this.recharged = recharged;
        this.sourceClass = sourceClass;
    }
}
