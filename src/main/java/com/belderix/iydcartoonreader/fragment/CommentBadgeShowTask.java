/*
 * Shows the comment count badge on the UI thread, using the count string the network callback
 * stored on the menu fragment.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class CommentBadgeShowTask implements Runnable {
    final CommentCountCallback outer;

    CommentBadgeShowTask(CommentCountCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // A count that does not parse as an int, null included, hides the badge instead.
        if (!isNumber(outer.menuFragment.commentNum)) {
            outer.menuFragment.commentNumText.setVisibility(View.GONE);
            return;
        }
        outer.menuFragment.commentNumText.setVisibility(View.VISIBLE);
        // Counts above 99 are capped at the text 99+; for example 150 shows 99+ and 42 shows 42.
        if (Integer.valueOf(outer.menuFragment.commentNum) > 99) {
            outer.menuFragment.commentNumText.setText("99+");
        } else if (Integer.valueOf(outer.menuFragment.commentNum) == 0) {
            outer.menuFragment.commentNumText.setText("0");
        } else {
            outer.menuFragment.commentNumText.setText(outer.menuFragment.commentNum);
        }
    }

    private static boolean isNumber(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
