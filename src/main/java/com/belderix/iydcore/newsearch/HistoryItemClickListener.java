/*
 * Opens the stored search result for a tapped history row, where each adapter item maps a keyword
 * to its result URL.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final NewSearchActivity activity;
    HistoryItemClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // One result is opened for each key in the row's map. openSearchResult also saves the
        // entry again, which moves it to the newest end of the history.
        for (String string : activity.adapter.items.get(position).keySet()) {
            String url = activity.adapter.items.get(position).get(string);
            SearchUtils.openSearchResult(activity, url, string);
        }
    }
}
