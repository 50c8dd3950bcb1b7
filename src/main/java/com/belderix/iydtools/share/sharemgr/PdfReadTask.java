package com.belderix.iydtools.share.sharemgr;

/**
 * Builds and sends the Weibo share off the main thread (its image is loaded synchronously).
 */
class PdfReadTask implements Runnable {
    final ShareSinaWBActivity activity;

    PdfReadTask(ShareSinaWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendMultiMessage();
    }
}
