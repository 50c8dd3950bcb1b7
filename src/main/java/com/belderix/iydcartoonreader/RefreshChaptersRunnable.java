/*
 * Reapplies download state to the activity's chapters. If hasDownloadSelection returns true, it
 * then shows the download-continue popup.
 */
package com.belderix.iydcartoonreader;

class RefreshChaptersRunnable implements Runnable {
    final IydCartoonReaderActivity activity;

    RefreshChaptersRunnable(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void run() {
        activity.applyChapterDownloadState(activity.chapters);
        if (activity.hasDownloadSelection())
            activity.showDownloadContinuePop();
    }
}
