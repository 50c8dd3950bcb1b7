/*
 * Captures a chapter and, when run, passes it to the activity's readerCache.loadChapter, so the
 * load can be posted and run later.
 */
package com.belderix.iydcartoonreader;

class ChapterLoadRunnable implements Runnable {

    final IydCartoonReaderActivity activity;
    final CartoonChapter chapter;

    ChapterLoadRunnable(IydCartoonReaderActivity activity0, CartoonChapter chapter0) {
        activity = activity0;
        chapter = chapter0;
    }

    public void run() {
        activity.readerCache.loadChapter(chapter);
    }
}
