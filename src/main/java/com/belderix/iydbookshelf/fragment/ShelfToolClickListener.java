package com.belderix.iydbookshelf.fragment;

import android.view.View;

/**
 * The buttons of the shelf's tool bar, handed to the shelf by their ids.
 */
class ShelfToolClickListener implements View.OnClickListener {

    final BookShelfFragment fragment;

    ShelfToolClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onToolClick(v);
    }
}
