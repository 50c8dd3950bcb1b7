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
        commentCountCallback.menuFragment.commnet_num.setVisibility(View.VISIBLE);
        // Counts above 99 show "99+", so 150 shows "99+". Zero is normalised, so "00" shows "0".
        // Any other count shows as received.
        if (Integer.valueOf(commentCountCallback.menuFragment.commentNum).intValue() > 99)
            commentCountCallback.menuFragment.commnet_num.setText("99+");
        else if (Integer.valueOf(commentCountCallback.menuFragment.commentNum).intValue() == 0)
            commentCountCallback.menuFragment.commnet_num.setText("0");
        else
            commentCountCallback.menuFragment.commnet_num.setText(commentCountCallback.menuFragment.commentNum);
    }
}
