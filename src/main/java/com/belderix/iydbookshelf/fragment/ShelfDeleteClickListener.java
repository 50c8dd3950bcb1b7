package com.belderix.iydbookshelf.fragment;

import android.view.View;

/**
 * "Delete" of the shelf's book manager sheet: asks before deleting its book.
 */
class ShelfDeleteClickListener implements View.OnClickListener {

    final BookShelfFragment fragment;

    ShelfDeleteClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDeleteConfirm(fragment.mBookSelector.getBook());
    }
}
