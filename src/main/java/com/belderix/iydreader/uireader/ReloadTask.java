package com.belderix.iydreader.uireader;

/**
 * Runnable that makes the reader refresh its page animation through updateAnimation.
 */
class ReloadTask implements Runnable {
    final PageReaderView reader;

    ReloadTask(PageReaderView rdr) {
        reader = rdr;
    }

    @Override
    public void run() {
        reader.updateAnimation();
    }
}
