package com.belderix.iydcore.event.chapter;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks whether the chapter chapterId of the book bookId is on the device (JS chapter_is_exists);
 * the answer goes back to the page at url as the bridge callback handlerId.
 */
public class WebviewCheckChapterEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public String handlerId;
    public String url;

    public WebviewCheckChapterEvent(String bookId, String chapterId, String handlerId, String url) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.handlerId = handlerId;
        this.url = url;
    }
}
