/*
 * Runnable that acts only if the reader is not selecting, has a page manager with a current
 * chapter and is not exiting. It then drops pending code-21 messages and posts a code-13 redraw
 * for its stored page index.
 */
package com.belderix.iydreader.uireader;

class DelayedPageTask implements Runnable {
    final PageReaderView reader;
    final int pageIndex;

    DelayedPageTask(PageReaderView rdr, int index) {
        this.reader = rdr;
        this.pageIndex = index;
    }

    @Override
    public void run() {
        if (!reader.isSelecting() && reader.pageManager != null && reader.pageManager.getCurrentChapter() != null && !reader.exiting) {
            reader.messageHandler.removeMessages(21);
            reader.postRedrawMessage(this.pageIndex, 13);
        }
    }
}
