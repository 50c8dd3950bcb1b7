/*
 * Adds one styled hot-word TextView to activity.hotWordFlow when run. HotWordsCallback hands it to
 * runOnUiThread so that the view tree changes on the UI thread.
 */
package com.belderix.iydcore.newsearch;

import android.widget.TextView;

class AddViewRunnable implements Runnable {
    final HotWordsCallback hotWordsCallback;
    final TextView textView;
    AddViewRunnable(HotWordsCallback hotWordsCallback, TextView textView) {
        this.hotWordsCallback = hotWordsCallback;
        this.textView = textView;
    }

    @Override
    public void run() {
        hotWordsCallback.activity.hotWordFlow.addView(textView);
    }
}
