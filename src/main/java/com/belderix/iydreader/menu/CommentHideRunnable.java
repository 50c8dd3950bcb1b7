/*
 * Hides the comment count view. It is posted to the UI thread when the count request fails.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class CommentHideRunnable implements Runnable
{
    final CommentCountCallback commentCountCallback;

    CommentHideRunnable(CommentCountCallback callback)
    {
        commentCountCallback = callback;
    }

    @Override
    public void run()
    {
        commentCountCallback.menuFragment.commnet_num.setVisibility(View.GONE);
    }
}
