/*
 * Calls the activity's refreshGender when run; the gender callback posts it to the UI thread after
 * a failed update.
 */
package com.belderix.iyduser;

class GenderRefreshRunnable implements Runnable {

    final GenderUpdateCallback owner;

    GenderRefreshRunnable(GenderUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.refreshGender();
    }
}
