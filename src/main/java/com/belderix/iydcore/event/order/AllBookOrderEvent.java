package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Orders and downloads every chapter of a book. clsName names the screen and eventName the
 * IydBaseEvent class that reports the download; transferData is handed on to the order.
 */
public class AllBookOrderEvent extends BaseEvent {
    public String bookId;
    public String clsName;
    public String eventName;
    public String transferData;

    public AllBookOrderEvent(String bookId, String clsName, String eventName, String transferData) {
        tag = 0;
        this.bookId = bookId;
        this.clsName = clsName;
        this.eventName = eventName;
        this.transferData = transferData;
    }
}
