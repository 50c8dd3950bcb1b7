package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Posted (tag 1) by the shelf after its book queue was reloaded, with the queue's books.
 */
public class BookQueueChangedEvent extends BaseEvent {
    public List<Book> bookList;

    public BookQueueChangedEvent(List<Book> bookList) {
        tag = SUCCESS;
        this.bookList = bookList;
    }
}
