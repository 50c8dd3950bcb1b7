/*
 * Re-enables the activity's primary and secondary buttons when run, so the change can be posted to
 * the UI thread.
 */
package com.belderix.iyduser;

class EnableButtonsRunnable implements Runnable {

    final UserInfoActivity activity;

    EnableButtonsRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.secondaryButton.setEnabled(true);
        activity.primaryButton.setEnabled(true);
    }
}
