package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.batch.BatchBuyingEvent;
import com.belderix.iydcore.event.download.DownloadProgressEvent;

/**
 * Batch buying: the book's batch order page opens through the order flow, which reports back to
 * the reader as a DownloadProgressEvent (a failure is shown there).
 */
class BatchBuyClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    BatchBuyClickListener(MenuFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        menuFragment.dismiss();
        menuFragment.mEvent.post(new BatchBuyingEvent(menuFragment.readerActivity.getThisClass(), menuFragment.bookId,
                menuFragment.readerActivity.getCurrentChapter() == null ? null : menuFragment.readerActivity.getCurrentChapter().chapterId,
                DownloadProgressEvent.class.getName()));
    }
}
