package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Opens the book's comment list.
 */
class CommentClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    CommentClickListener(MenuFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        menuFragment.gotoCommentListActivity();
    }
}
