package com.belderix.iydtools.app;

/**
 * Dismisses a screen's loading dialog on the main thread.
 */
class DismissLoadingRunnable implements Runnable {
    final IydBaseActivity activity;

    DismissLoadingRunnable(IydBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
    }
}
