package com.belderix.iydcore.event.read;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Reads the chapter chapterId of the book bookId, which a web page asked for; position is the
 * place in the chapter.
 */
public class ReadChapterEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public String chapterName;
    public String ref;
    public String position;

    public ReadChapterEvent(String bookId, String chapterId, String chapterName, String ref, String position) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.ref = ref;
        this.position = position;
    }
}
