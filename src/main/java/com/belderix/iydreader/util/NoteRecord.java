package com.belderix.iydreader.util;

/**
 * A reading position or note as the reader last reported it: book, chapter, chapter title, start
 * position, page text, type and book id.
 */
public class NoteRecord {
    public final long bookmarkId;
    public final String chapterId;
    public final String chapterTitle;
    public final String startPos;
    public final String text;
    public final int type;
    public final String bookStringId;

    public NoteRecord(long bookmarkId, String chapterId, String chapterTitle, String startPos, String text,
                      int type, String bookStringId) {
        this.bookmarkId = bookmarkId;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.startPos = startPos;
        this.text = text;
        this.type = type;
        this.bookStringId = bookStringId;
    }
}
