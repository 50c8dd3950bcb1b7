package com.belderix.iydbooknote;

/**
 * Builds the card style screen's views and listeners once the activity has its window.
 */
class LoadRunnable implements Runnable {

    final BookNoteStyleActivity activity;

    LoadRunnable(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initView();
        activity.bindListeners();
    }
}
