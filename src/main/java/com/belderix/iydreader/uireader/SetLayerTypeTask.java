package com.belderix.iydreader.uireader;

import android.os.Build;

import com.belderix.iydtools.utils.Logger;

class SetLayerTypeTask implements Runnable {

    final PageReaderView.PageMessageHandler outer;

    SetLayerTypeTask(PageReaderView.PageMessageHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // getLayerType exists only from Honeycomb on, so the log line is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            Logger.i("setHA------start------" + outer.reader.getLayerType() + "        " + Thread.currentThread().getName());
        outer.reader.updateLayerType();
        // Loading is marked finished before onChapterStart runs.
        outer.reader.bookLoading = false;

        outer.reader.readerCallback.onChapterStart(outer.reader.pageManager.getCurrentChapter());
    }
}
