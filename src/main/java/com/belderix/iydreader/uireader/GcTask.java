/*
 * Runnable that asks the JVM to run garbage collection and then any pending finalizers.
 */
package com.belderix.iydreader.uireader;

class GcTask implements Runnable {
    final PageReaderView reader;

    GcTask(PageReaderView rdr) {
        this.reader = rdr;
    }

    @Override
    public void run() {
        System.gc();
        System.runFinalization();
    }
}
