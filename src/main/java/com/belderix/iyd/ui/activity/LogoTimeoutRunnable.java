package com.belderix.iyd.ui.activity;

/**
 * The online splash ad had its time: the splash stops waiting for it and goes on.
 */
class LogoTimeoutRunnable implements Runnable {

    final IydLogoActivity activity;

    LogoTimeoutRunnable(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.logAd("online ad timeout");
        activity.mIsShowAd = false;
        activity.mIsWaitShowAd = false;
        activity.finishInitIfReady();
    }
}
