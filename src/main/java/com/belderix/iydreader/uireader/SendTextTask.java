package com.belderix.iydreader.uireader;

import android.os.Message;

/**
 * Runnable that sends a string to the reader's handler as message code 40, removing any earlier
 * pending code-40 message so only the newest text is delivered.
 */
class SendTextTask implements Runnable {
    final PageReaderView reader;
    final String text;

    SendTextTask(PageReaderView rdr, String str) {
        this.reader = rdr;
        this.text = str;
    }

    @Override
    public void run() {
        reader.messageHandler.removeMessages(40);
        Message msg = reader.messageHandler.obtainMessage();
        msg.what = 40;
        msg.obj = this.text;
        reader.messageHandler.sendMessage(msg);
    }
}
