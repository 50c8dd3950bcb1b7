package com.belderix.iydreader.uireader;

import android.os.Message;

/**
 * Runnable that, unless the reader is exiting, sends a message with the stored code to the
 * reader's handler, replacing any pending message with that code.
 */
class SendMessageTask implements Runnable {
    final PageReaderView reader;
    final int what;
    final Integer arg;

    SendMessageTask(PageReaderView rdr, int what, Integer arg) {
        this.reader = rdr;
        this.what = what;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (!reader.exiting) {
            reader.messageHandler.removeMessages(this.what);
            Message msg = reader.messageHandler.obtainMessage();
            msg.what = this.what;
            // A null arg leaves arg1 at its default value; any other value is unboxed into arg1.
            if (this.arg != null) {
                msg.arg1 = this.arg.intValue();
            }
            reader.messageHandler.sendMessage(msg);
        }
    }
}
