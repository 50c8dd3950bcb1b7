package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A pushed message for the bottom of the reader of the book bookId: its text content and style.
 */
public class ReaderPushEvent extends BaseEvent {
    public String bookId;
    public String content;
    public String style;

    public ReaderPushEvent(String bookId, String content, String style) {
        tag = 0;
        this.bookId = bookId;
        this.content = content;
        this.style = style;
    }
}
