/*
 * Unless the reader is exiting, clears any queued 115 messages and sends one fresh 115 message to
 * the messageHandler.
 */
package com.belderix.iydreader.uireader;

import android.os.Message;

class RemoveLoadingTask implements Runnable {

    final PageReaderView reader;

    RemoveLoadingTask(PageReaderView reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (!reader.exiting) {

            reader.messageHandler.removeMessages(115);
            Message msg = reader.messageHandler.obtainMessage();
            msg.what = 115;
            reader.messageHandler.sendMessage(msg);
        }
    }
}
