package com.belderix.iydcore.newsearch;

import java.util.List;
import java.util.Map;

/**
 * Search history callback. Shows the updated history list on the UI thread.
 */
class HistoryUpdateListener implements SearchHistoryCallback {
    final NewSearchActivity activity;

    HistoryUpdateListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(List<Map<String, String>> list) {
        // Null lists are ignored. The UI work is posted because updates may arrive off the UI
        // thread.
        if (list != null) {
            activity.runOnUiThread(new UpdateListRunnable(this, list));
        }
    }
}
