package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.adapter.BookShelfCallback;
import com.belderix.iydcore.dao.bookshelf.Book;

/**
 * Taps on the shelf's books: a tap opens the book, a long press shows its info, "more" its
 * manager sheet.
 */
class ShelfBookListener extends BookShelfCallback {

    final BookShelfFragment fragment;

    ShelfBookListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBookClick(Book book) {
        fragment.openBook(book);
    }

    @Override
    public void onBookLongClick(Book book) {
        fragment.showBookInfo(book);
    }

    @Override
    public void onBookMoreClick(Book book) {
        fragment.showBookManager(book);
    }
}
