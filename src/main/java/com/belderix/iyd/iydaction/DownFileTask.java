/*
 * Runnable that carries a JsDownloadEvent to the main handler and starts the download there, with
 * the event's url and its package name as the file name.
 */
package com.belderix.iyd.iydaction;

import com.belderix.iydtools.event.JsDownloadEvent;

class DownFileTask implements Runnable {
    final JsDownLoadAction action;
    final JsDownloadEvent message;

    DownFileTask(JsDownLoadAction action, JsDownloadEvent message) {
        this.action = action;
        this.message = message;
    }

    @Override
    public void run() {
        action.downFile(message.getUrl(), message.getPackageName());
    }
}
