/*
 * Runs the reader's updateAnimation, then wakes every thread waiting on the reader's
 * messageHandler monitor.
 */
package com.belderix.iydreader.uireader;

class NotifyReadyTask implements Runnable {

    final PageReaderView.PageMessageHandler outer;

    NotifyReadyTask(PageReaderView.PageMessageHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.reader.updateAnimation();

        synchronized (outer.reader.messageHandler) {
            outer.reader.messageHandler.notifyAll();
        }
    }
}
