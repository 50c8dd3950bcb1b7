package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A bookmark dragged in the reader: its text range and where it was dropped, for the screen
 * sourceClass.
 */
public class BookmarkDragEvent extends BaseEvent {
    public long bookId;
    public String chapterName;
    public String startPos;
    public String endPos;
    public Class<?> sourceClass;
    public float x;
    public float y;

    public BookmarkDragEvent(long bookId, String chapterName, String startPos, String endPos,
                             Class<?> sourceClass, float x, float y) {
        tag = 0;
        this.bookId = bookId;
        this.chapterName = chapterName;
        this.startPos = startPos;
        this.endPos = endPos;
        this.sourceClass = sourceClass;
        this.x = x;
        this.y = y;
    }
}
