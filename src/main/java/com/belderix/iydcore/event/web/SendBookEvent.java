package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Sends the book bookId as a present (appFunc names the web page's call).
 */
public class SendBookEvent extends BaseEvent {
    public String bookId;
    public String appFunc;

    public SendBookEvent(String bookId, String appFunc) {
        tag = 0;
        this.bookId = bookId;
        this.appFunc = appFunc;
    }
}
