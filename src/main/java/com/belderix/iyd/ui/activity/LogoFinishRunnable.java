package com.belderix.iyd.ui.activity;

/**
 * Closes the splash once the main screen has been asked to start.
 */
class LogoFinishRunnable implements Runnable {

    final IydLogoActivity activity;

    LogoFinishRunnable(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
