package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Reports to the server that the book bookId (chapter chapterId) finished downloading.
 */
public class UploadBookDownLoadEvent extends BaseEvent {
    public String bookId;
    public String chapterId;

    public UploadBookDownLoadEvent(String bookId, String chapterId) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }
}
