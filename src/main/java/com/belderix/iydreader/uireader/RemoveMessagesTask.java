/*
 * Unless the reader is exiting, removes queued messages with this what. When a position is given,
 * only those whose obj is that position are removed.
 */
package com.belderix.iydreader.uireader;

class RemoveMessagesTask implements Runnable {

    final PageReaderView reader;
    final int what;
    final ReaderPosition message;

    RemoveMessagesTask(PageReaderView reader, ReaderPosition message, int what) {
        this.reader = reader;
        this.message = message;
        this.what = what;
    }

    @Override
    public void run() {
        if (!reader.exiting) {

            if (message == null)
                reader.messageHandler.removeMessages(what);
            else
                reader.messageHandler.removeMessages(what, message);
        }
    }
}
