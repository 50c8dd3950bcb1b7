package com.belderix.iydcore.event.read;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the book bookId for a web page: the open's reply is posted as eventName for
 * clsName; data is a JSON of extras (such as "ref").
 */
public class PushIntentEvent extends BaseEvent {
    public String bookId;
    public String clsName;
    public String eventName;
    public String data;

    public PushIntentEvent(String bookId, String clsName, String eventName, String data) {
        tag = 0;
        this.bookId = bookId;
        this.clsName = clsName;
        this.eventName = eventName;
        this.data = data;
    }
}
