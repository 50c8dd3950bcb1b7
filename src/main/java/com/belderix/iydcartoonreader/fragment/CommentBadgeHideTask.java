/*
 * Hides the menu fragment's comment count badge; posted to the UI thread when the count request
 * fails.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class CommentBadgeHideTask implements Runnable {
    final CommentCountCallback outer;

    CommentBadgeHideTask(CommentCountCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.menuFragment.commentNumText.setVisibility(View.GONE);
    }
}
