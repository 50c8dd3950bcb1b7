/*
 * Closes the reader menu and then opens the comment list through the menu fragment.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class CommentListClickListener implements View.OnClickListener {
    final CartoonMenuFragment menuFragment;

    CommentListClickListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.hideMenu();
        menuFragment.gotoCommentListActivity();
    }

}
