/*
 * Relays page-animation events to the PageReaderView. On start it refreshes the activity and
 * prepares a snapshot. On end it refreshes again, stores the result of pageManager.toPrevPage() in
 * snapshotMode and queues a page-change check. Direction changes are copied into the reader and,
 * when one exists, into its page manager.
 */
package com.belderix.iydreader.uireader;

import com.belderix.iydreader.uireader.anim.AnimListener;

class AnimCallback implements AnimListener {
    final PageReaderView reader;

    AnimCallback(PageReaderView rdr) {
        this.reader = rdr;
    }

    @Override
    public void onAnimStart() {
        reader.notifyActivityRefresh();
        reader.prepareSnapshot();
    }

    @Override
    public void onAnimEnd() {
        reader.notifyActivityRefresh();
        reader.snapshotMode = reader.pageManager.toPrevPage();
        reader.pageManager.loadPrevChapter();
        reader.postPageChangeCheck();
    }

    @Override
    public void setPageSide(boolean isForward) {
        reader.isForward = isForward;
        if (reader.pageManager != null) {
            reader.pageManager.setPageSide(isForward);
        }
    }
}
