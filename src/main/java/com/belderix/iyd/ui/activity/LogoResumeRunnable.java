package com.belderix.iyd.ui.activity;

/**
 * The user is back from the page a splash ad opened: the ad is done with and the splash goes on.
 */
class LogoResumeRunnable implements Runnable {

    final IydLogoActivity activity;

    LogoResumeRunnable(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mIsShowAd = false;
        activity.mIsWaitShowAd = false;
        activity.finishInitIfReady();
    }
}
