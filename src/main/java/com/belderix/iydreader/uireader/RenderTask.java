/*
 * Calls refresh on the reader's touchHandler when run.
 */
package com.belderix.iydreader.uireader;

class RenderTask implements Runnable {

    final PageReaderView.PageMessageHandler outer;

    RenderTask(PageReaderView.PageMessageHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.reader.touchHandler.refresh();
    }
}
