/*
 * Shows the book-bag tip for the captured position's chapterId. ReaderActivityListener posts it
 * when readStatus is 0 and that id is missing from a non-empty bagBookIds.
 */
package ui;

import com.belderix.iydreader.uireader.ReaderPosition;

class BookBagTipRunnable implements Runnable {
    final ReaderActivityListener owner;
    final ReaderPosition chapter;

    BookBagTipRunnable(ReaderActivityListener owner, ReaderPosition chapter) {
        this.owner = owner;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        owner.activity.showBookBagTip(chapter.chapterId);
    }
}
