package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Puts the book file filePath received over the WiFi transfer on the shelf. The reply (tag 1) carries
 * the new row in book; tag 2 when the file is missing or already on the shelf (book: its row).
 */
public class AddWiFiBookEvent extends BaseEvent {
    public String filePath;
    public Book book;

    public AddWiFiBookEvent(String filePath) {
        tag = 0;
        this.filePath = filePath;
    }
}
