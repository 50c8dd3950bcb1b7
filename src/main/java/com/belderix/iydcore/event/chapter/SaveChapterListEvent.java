package com.belderix.iydcore.event.chapter;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.model.BookInfo;

/**
 * Saves the chapter list of a book-city book (bookInfo).
 */
public class SaveChapterListEvent extends BaseEvent {
    public BookInfo bookInfo;

    public SaveChapterListEvent(BookInfo bookInfo) {
        tag = 0;
        this.bookInfo = bookInfo;
    }
}
