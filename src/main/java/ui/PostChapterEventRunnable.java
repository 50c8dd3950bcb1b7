/*
 * Runnable that posts a ChapterEvent, built from the activity's current book and the given text,
 * through the activity's mEvent.
 */
package ui;

import com.belderix.iydcore.event.reader.ChapterEvent;

class PostChapterEventRunnable implements Runnable {
    final IydReaderActivity activity;
    final String text;

    PostChapterEventRunnable(IydReaderActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.mEvent.post(new ChapterEvent(activity.book, text));
    }
}
