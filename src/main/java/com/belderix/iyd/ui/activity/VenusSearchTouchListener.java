/*
 * On every touch of the search field, posts SearchDataEvent with the source, the current text and
 * the search data list, then sets the field's input type to 0.
 */
package com.belderix.iyd.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.belderix.iydcore.newsearch.SearchDataEvent;

class VenusSearchTouchListener implements View.OnTouchListener {

    final VenusActivity activity;
    final String source;

    VenusSearchTouchListener(VenusActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SearchDataEvent searchEvent = new SearchDataEvent(source, activity.searchEdit.getText().toString(), activity.searchDataList);
        activity.mEvent.post(searchEvent);
        activity.searchEdit.setInputType(0);
        // Returning false leaves the touch unconsumed, so the field's own touch handling still
        // runs.
        return false;
    }

}
