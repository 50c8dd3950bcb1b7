/*
 * Runnable that hands a ReaderPosition to the reader's message handler as message code 2. It first
 * removes any pending code-2 message, so only the latest position is delivered.
 */
package com.belderix.iydreader.uireader;

import android.os.Message;

class ChapterMessageTask implements Runnable {
    final PageReaderView reader;
    final ReaderPosition chapter;

    ChapterMessageTask(PageReaderView rdr, ReaderPosition chapter) {
        this.reader = rdr;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        reader.messageHandler.removeMessages(2);
        Message msg = reader.messageHandler.obtainMessage();
        msg.what = 2;
        msg.obj = this.chapter;
        reader.messageHandler.sendMessage(msg);
    }
}
