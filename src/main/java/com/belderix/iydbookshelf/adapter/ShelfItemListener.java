package com.belderix.iydbookshelf.adapter;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Book;

/**
 * Taps on one item of a BookShelfAdapter: on the item (or a long press), or on its "more"
 * button. book is the item's current book.
 */
class ShelfItemListener implements View.OnClickListener, View.OnLongClickListener {

    final BookShelfCallback callback;
    final boolean more;
    Book book;

    ShelfItemListener(BookShelfCallback callback, boolean more) {
        this.callback = callback;
        this.more = more;
    }

    @Override
    public void onClick(View v) {
        if (book == null) {
            return;
        }
        if (more) {
            callback.onBookMoreClick(book);
        } else {
            callback.onBookClick(book);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (book != null) {
            callback.onBookLongClick(book);
        }
        return true;
    }
}
