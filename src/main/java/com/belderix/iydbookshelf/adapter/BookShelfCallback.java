package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.dao.bookshelf.Book;

/**
 * The taps on a book of a BookShelfAdapter: on the book, a long press, and on its "more" button.
 */
public abstract class BookShelfCallback {

    public abstract void onBookClick(Book book);

    public abstract void onBookLongClick(Book book);

    public abstract void onBookMoreClick(Book book);
}
