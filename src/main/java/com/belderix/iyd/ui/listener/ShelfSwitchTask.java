/*
 * A Runnable posted by MainTabListener.showTab that calls the activity's updateShelfState(false)
 * when the delayed shelf switch runs.
 */
package com.belderix.iyd.ui.listener;

class ShelfSwitchTask implements Runnable {
    final MainTabListener owner;

    ShelfSwitchTask(MainTabListener mainTabListener) {
        owner = mainTabListener;
    }

    @Override
    public void run() {
        owner.activity.updateShelfState(false);
    }
}
