/*
 * When run, it only moves input focus to the activity's search field.
 */
package com.belderix.iydcore.newsearch;

class RefreshHotWordsRunnable implements Runnable {
    final NewSearchActivity activity;
    RefreshHotWordsRunnable(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchEdit.requestFocus();
    }
}
