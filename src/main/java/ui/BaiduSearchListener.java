/*
 * Click handler that runs the reader activity's text search for the query captured at
 * construction, then records a "baidu_search" tracking event against the activity.
 */
package ui;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BaiduSearchListener implements View.OnClickListener {

    final IydReaderActivity readerActivity;
    final String query;

    BaiduSearchListener(IydReaderActivity readerActivity, String query) {
        this.readerActivity = readerActivity;
        this.query = query;
    }

    @Override
    public void onClick(View v) {
        readerActivity.searchText(query);
        EventTracker.onEvent(readerActivity, "baidu_search");
    }
}
