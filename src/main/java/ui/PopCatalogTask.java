/*
 * Runnable wrapper that calls the reader activity's popCatalogFragment when it is run, for example
 * when posted to a handler.
 */
package ui;

class PopCatalogTask implements Runnable {

    final IydReaderActivity readerActivity;

    PopCatalogTask(IydReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void run() {
        readerActivity.popCatalogFragment();
    }
}
