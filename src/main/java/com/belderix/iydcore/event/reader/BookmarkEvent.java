package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Saves a bookmark or note of the reader. type 1 is a bookmark the user added, 0 the reading
 * position. The reply (tag 1 saved, 2 failed with error) carries the same type.
 */
public class BookmarkEvent extends BaseEvent {
    public long bookmarkId;
    public String chapterId;
    public String chapterName;
    public String startPos;
    public String endPos;
    public int type;
    public String posText;
    public String commentText;
    public String text;
    public float percent;
    public int commentColor;
    public String bookStringId;
    public String error;

    public BookmarkEvent(long bookmarkId, String chapterId, String chapterName, String startPos,
                         String text, int type, String bookStringId) {
        tag = 0;
        this.bookmarkId = bookmarkId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.startPos = startPos;
        this.text = text;
        this.type = type;
        this.bookStringId = bookStringId;
    }

    public BookmarkEvent(long bookmarkId, String chapterId, String chapterName, String startPos,
                         String endPos, int type, String posText, String commentText, String text,
                         float percent, String bookStringId) {
        tag = 0;
        this.bookmarkId = bookmarkId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.startPos = startPos;
        this.endPos = endPos;
        this.type = type;
        this.posText = posText;
        this.commentText = commentText;
        this.text = text;
        this.percent = percent;
        this.bookStringId = bookStringId;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }
}
