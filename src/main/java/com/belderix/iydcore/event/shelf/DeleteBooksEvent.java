package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Deletes books from the shelf, for the screen sourceClass; deleteFiles: their files go too.
 */
public class DeleteBooksEvent extends BaseEvent {
    public List<Book> books;
    public boolean deleteFiles;
    public Class<?> sourceClass;

    public DeleteBooksEvent(List<Book> books, boolean deleteFiles, Class<?> sourceClass) {
        tag = 0;
        this.books = books;
        this.deleteFiles = deleteFiles;
        this.sourceClass = sourceClass;
    }
}
