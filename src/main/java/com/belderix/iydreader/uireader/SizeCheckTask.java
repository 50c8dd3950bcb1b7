package com.belderix.iydreader.uireader;

import com.belderix.iydtools.utils.Logger;

/**
 * Runnable that, once the reader has a size, builds its page manager for that width and height,
 * refreshes the animation and wakes every thread waiting on the message handler's monitor.
 */
class SizeCheckTask implements Runnable {
    final PageReaderView reader;

    SizeCheckTask(PageReaderView rdr) {
        this.reader = rdr;
    }

    @Override
    public void run() {
        Logger.i("wwwwwwwww----post----getWidth()=" + reader.getWidth() + "getHeight()=" + reader.getHeight());
        // With a zero width or height nothing happens, so threads waiting on the handler stay
        // blocked until a later run finds a size.
        if (reader.getWidth() > 0 && reader.getHeight() > 0) {
            reader.createPageManager(reader.getWidth(), reader.getHeight());
            reader.updateAnimation();
            synchronized (reader.messageHandler) {
                reader.messageHandler.notifyAll();
            }
        }
    }
}
