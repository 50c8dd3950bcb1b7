/*
 * When run, its only effect is to give input focus to the activity's search field.
 */
package com.belderix.iydcore.newsearch;

class RefreshHistoryRunnable implements Runnable {
    final NewSearchActivity activity;
    RefreshHistoryRunnable(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchEdit.requestFocus();
    }
}
