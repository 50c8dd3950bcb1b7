package com.belderix.iydreader.uireader;

import android.os.HandlerThread;

/**
 * The reader's worker thread, started at once: its looper runs PageReaderView's page messages.
 */
class LooperThread extends HandlerThread {

    LooperThread() {
        super("ReaderLooper");
        start();
    }
}
