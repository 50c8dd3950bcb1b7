/*
 * Hides the activity's selection menu when run, for posting to a handler or the UI thread.
 */
package ui;

class DeferredReaderTask implements Runnable {
    final IydReaderActivity activity;

    DeferredReaderTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideSelectionMenu();
    }
}
