package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * The books a shelf list shows, in the order of the queue they were loaded by (queueId: 17 last
 * read, 18 date added, or a classification's id).
 */
public class BookQueue {

    private final List<Book> bookList = new ArrayList<Book>();

    public void update(long queueId, List<Book> books) {
        bookList.clear();
        if (books != null) {
            bookList.addAll(books);
        }
    }

    public List<Book> getBookList() {
        return bookList;
    }

    /**
     * Takes out the book with the same row id; true when there was one.
     */
    public boolean remove(Book book) {
        for (int i = 0; i < bookList.size(); i++) {
            Long id = bookList.get(i).getId();
            if (id != null && id.equals(book.getId())) {
                bookList.remove(i);
                return true;
            }
        }
        return false;
    }
}
