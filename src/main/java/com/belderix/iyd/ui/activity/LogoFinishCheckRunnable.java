package com.belderix.iyd.ui.activity;

/**
 * Checks again, once the splash has shown long enough, whether the main screen can open.
 */
class LogoFinishCheckRunnable implements Runnable {

    final IydLogoActivity activity;

    LogoFinishCheckRunnable(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishInitIfReady();
    }
}
