/*
 * Starts a search when the keyboard's search action fires, returning true so the event is
 * consumed. Any other action returns false and is left to the default handling.
 */
package com.belderix.iydcore.newsearch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final NewSearchActivity activity;

    SearchEditorActionListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                activity.performSearch();
                return true;
            default:
                return false;
        }
    }
}
