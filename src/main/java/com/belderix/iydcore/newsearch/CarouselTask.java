package com.belderix.iydcore.newsearch;

import android.os.Looper;

import java.util.TimerTask;

/**
 * One step of the search box's carousel: shows the next hot word as the hint. The timer runs it
 * on its own thread, so it hands itself over to the UI thread first.
 */
class CarouselTask extends TimerTask {

    final SearchAutoCompleteTextView textView;

    CarouselTask(SearchAutoCompleteTextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            textView.post(this);
            return;
        }
        if (textView.getIsAllowCarousel()) {
            String next = textView.getNextContent();
            if (next != null) {
                textView.setHint(next);
            }
        }
    }
}
