/*
 * Runnable that copies the font id from a downloaded text-type event into the reader activity's
 * menu when run.
 */
package ui;

import com.belderix.iydcore.event.reader.DownloadTextTypeEvent;

class ApplyFontRunnable implements Runnable {
    final IydReaderActivity activity;
    final DownloadTextTypeEvent event;

    ApplyFontRunnable(IydReaderActivity activity, DownloadTextTypeEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.readerMenu.setFontId(event.fontId);
    }
}
