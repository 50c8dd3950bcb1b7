/*
 * Unless the reader is exiting, posts a page update for every what except 110. It then sends a
 * message carrying what and the position to the reader's messageHandler.
 */
package com.belderix.iydreader.uireader;

import android.os.Message;

class PostMessageTask implements Runnable {

    final PageReaderView reader;

    final int what;
    final ReaderPosition message;

    PostMessageTask(PageReaderView reader, int what, ReaderPosition message) {
        this.reader = reader;
        this.what = what;
        this.message = message;
    }

    @Override
    public void run() {
        if (!reader.exiting) {

            if (what != 110)
                reader.postPageUpdate(message, what);

            Message msg = reader.messageHandler.obtainMessage();
            msg.what = what;
            msg.obj = message;
            reader.messageHandler.sendMessage(msg);
        }
    }
}
