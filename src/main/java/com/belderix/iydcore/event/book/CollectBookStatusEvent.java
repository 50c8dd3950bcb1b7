package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks whether a book is on the shelf; the answer goes to the JS function callbackName of the
 * page url. It is posted as a success (tag 1), which CollectBookStatusAction acts on.
 */
public class CollectBookStatusEvent extends BaseEvent {
    String bookId;
    String callbackName;
    String url;

    public CollectBookStatusEvent(String bookId, String callbackName, String url) {
        tag = SUCCESS;
        this.bookId = bookId;
        this.callbackName = callbackName;
        this.url = url;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public String getUrl() {
        return url;
    }
}
