package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Buys a chapter of a cartoon book. sendName is the class name of the screen, returnName the
 * event class that reports the result; isTop marks the book's last chapter.
 */
public class CartoonBookBuyEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public String sendName;
    public String returnName;
    public boolean isTop;

    public CartoonBookBuyEvent(String bookId, String chapterId, String sendName, String returnName,
                               boolean isTop) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.sendName = sendName;
        this.returnName = returnName;
        this.isTop = isTop;
    }
}
