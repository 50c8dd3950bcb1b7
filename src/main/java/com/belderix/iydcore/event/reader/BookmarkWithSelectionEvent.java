package com.belderix.iydcore.event.reader;

/**
 * A BookmarkEvent for a note made on a text selection in the screen sourceClass.
 */
public class BookmarkWithSelectionEvent extends BookmarkEvent {
    public Class<?> sourceClass;

    public BookmarkWithSelectionEvent(Class<?> sourceClass, long bookmarkId, String chapterId,
                                      String chapterName, String startPos, String endPos, int type,
                                      String posText, String commentText, String text,
                                      float percent, String bookStringId) {
        super(bookmarkId, chapterId, chapterName, startPos, endPos, type, posText, commentText, text,
                percent, bookStringId);
        this.sourceClass = sourceClass;
    }
}
