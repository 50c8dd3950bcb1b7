package com.belderix.iydcore.event.bookmark;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Deletes marks: those with the row ids ids, for the screen sourceClass, or the mark of kind
 * type on one page of a book (chapterId, position). The reply (tag 1) carries the same
 * sourceClass and type.
 */
public class DeleteResultEvent extends BaseEvent {
    public Class<?> sourceClass;
    public int type;
    public Long[] ids;
    public long bookId;
    public String chapterId;
    public String position;

    public DeleteResultEvent(Class<?> sourceClass, int type, Long... ids) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.type = type;
        this.ids = ids;
    }

    public DeleteResultEvent(int type, long bookId, String chapterId, String position) {
        tag = 0;
        this.type = type;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.position = position;
    }
}
