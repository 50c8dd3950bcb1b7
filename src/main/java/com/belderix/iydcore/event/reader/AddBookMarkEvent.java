package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Saves a bookmark of the cartoon or PDF reader: markType 1 is one the user added, 0 the reading
 * position saved on pause. The reply (tag 1 saved, 2 failed with error) carries the same
 * markType.
 */
public class AddBookMarkEvent extends BaseEvent {
    public long bookId;
    public String chapterId;
    public String chapterName;
    public String position;
    public String posText;
    public int markType;
    public String bookStringId;
    public String error;

    public AddBookMarkEvent(long bookId, String chapterId, String chapterName, String position,
                            String posText, int markType, String bookStringId) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.position = position;
        this.posText = posText;
        this.markType = markType;
        this.bookStringId = bookStringId;
    }
}
