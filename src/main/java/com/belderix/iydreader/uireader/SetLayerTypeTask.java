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
        // Loading is marked finished. The end of the pages (onChapterStart) is reported by the
        // page turns past it, not by the load.
        outer.reader.bookLoading = false;
    }
}
