package com.belderix.iydcore.event.reader;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted by the reader at the end of a chapter of a local book, with the page's text.
 */
public class ChapterEvent extends BaseEvent {
    public Book book;
    public String text;

    public ChapterEvent(Book book, String text) {
        tag = 0;
        this.book = book;
        this.text = text;
    }
}
