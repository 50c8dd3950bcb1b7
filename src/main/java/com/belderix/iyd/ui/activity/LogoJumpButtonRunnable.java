package com.belderix.iyd.ui.activity;

/**
 * Starts the skip countdown of a splash ad: asks the splash to show the skip button with
 * skipSeconds left.
 */
class LogoJumpButtonRunnable implements Runnable {

    final IydLogoActivity activity;
    final int skipSeconds;

    LogoJumpButtonRunnable(IydLogoActivity activity, int skipSeconds) {
        this.activity = activity;
        this.skipSeconds = skipSeconds;
    }

    @Override
    public void run() {
        activity.mEvent.post(activity.new CountdownEvent(skipSeconds));
    }
}
