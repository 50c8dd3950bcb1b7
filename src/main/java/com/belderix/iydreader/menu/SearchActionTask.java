package com.belderix.iydreader.menu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key starts the search.
 */
class SearchActionTask implements TextView.OnEditorActionListener {
    final FullSearchFragment fragment;

    SearchActionTask(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.startSearch();
            return true;
        }
        return false;
    }
}
