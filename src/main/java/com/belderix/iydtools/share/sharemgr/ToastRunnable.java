/*
 * Shows a share result as a long toast on the UI thread. Code 0 always shows the standard success
 * text from ShareMessages, -1 shows nothing, and any other code shows the supplied message.
 */
package com.belderix.iydtools.share.sharemgr;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final ShareUiCallback callback;
    final int code;
    final String message;

    ToastRunnable(ShareUiCallback sm, int code, String message) {
        callback = sm;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (code == 0) {
            Toast.makeText(ShareManager.mContext, ShareMessages.getMessage(0), Toast.LENGTH_LONG)
                    .show();
        } else if (code != -1) {
            Toast.makeText(ShareManager.mContext, message, Toast.LENGTH_LONG).show();
        }
    }
}
