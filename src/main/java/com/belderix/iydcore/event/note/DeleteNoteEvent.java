package com.belderix.iydcore.event.note;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Loads the marks of kind type (1 bookmarks, 2 notes) of a book for the screen sourceClass:
 * all of them, those of one page (chapterId, position), or those of every book. The reply
 * (tag 1, 2 failed) carries the same sourceClass and type, the marks and the book.
 */
public class DeleteNoteEvent extends BaseEvent {
    public Class<?> sourceClass;
    public long bookId;
    public String chapterId;
    public String position;
    public byte type;
    public List<Bookmark2> noteList;
    public Book book;

    public DeleteNoteEvent(Class<?> sourceClass, long bookId, byte type) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.bookId = bookId;
        this.type = type;
    }

    public DeleteNoteEvent(Class<?> sourceClass, long bookId, String chapterId, String position,
                           byte type) {
        this(sourceClass, bookId, type);
        this.chapterId = chapterId;
        this.position = position;
    }

    public DeleteNoteEvent(Class<?> sourceClass, byte type) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.type = type;
    }

    public Book getBook() {
        return book;
    }

    public boolean isFailure() {
        return tag == FAIL;
    }
}
