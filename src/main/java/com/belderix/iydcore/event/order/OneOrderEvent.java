package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Orders and downloads the single chapter chapterId of bookId; the download's replies are posted
 * as eventName for the screen clsName.
 */
public class OneOrderEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public String clsName;
    public String eventName;

    public OneOrderEvent(String bookId, String chapterId, String clsName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.clsName = clsName;
        this.eventName = eventName;
    }
}
