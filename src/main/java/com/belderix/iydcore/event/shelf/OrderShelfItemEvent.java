package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Sorts the shelf by queue (17 last reading, 18 date added) and keeps the choice. The reply (tag 1)
 * carries the books in that order; tag 2 for another queue number.
 */
public class OrderShelfItemEvent extends BaseEvent {
    public int queue;
    public List<Book> books;

    public OrderShelfItemEvent(int queue) {
        tag = 0;
        this.queue = queue;
    }
}
