/*
 * Shows the comment count stored in commentNum on the UI thread. The text is capped at 99+, and
 * the view is hidden when the string is not an integer.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class CommentShowRunnable implements Runnable
{
    final CommentCountCallback commentCountCallback;

    CommentShowRunnable(CommentCountCallback callback)
    {
        commentCountCallback = callback;
    }

    @Override
    public void run()
    {
        int count;
        try
        {
            count = Integer.valueOf(commentCountCallback.menuFragment.commentNum).intValue();
        }
        catch (NumberFormatException e)
        {
            // Non-numeric or null input hides the count instead of showing the raw text.
            commentCountCallback.menuFragment.commnet_num.setVisibility(View.GONE);
            return;
        }
        commentCountCallback.menuFragment.commnet_num.setVisibility(View.VISIBLE);
        // Example: commentNum "150" parses to 150 and shows "99+"; "42" is shown unchanged.
        if (count > 99)
            commentCountCallback.menuFragment.commnet_num.setText("99+");
        else if (count == 0)
            commentCountCallback.menuFragment.commnet_num.setText("0");
        else
            commentCountCallback.menuFragment.commnet_num.setText(commentCountCallback.menuFragment.commentNum);
    }
}
