package com.belderix.iydcore.event.booknote;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;
import java.util.Map;

/**
 * Asks for the notes of every book, for the screen targetClass. The reply (tag 1) maps each book
 * that has notes to its notes.
 */
public class BookNoteListEvent extends BaseEvent {
    public Class<?> targetClass;
    public Map<Book, List<Bookmark2>> bookNoteMap;

    public BookNoteListEvent(Class<?> targetClass) {
        tag = 0;
        this.targetClass = targetClass;
    }
}
