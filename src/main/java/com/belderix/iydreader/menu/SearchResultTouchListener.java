package com.belderix.iydreader.menu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the search bar from reaching the page under it.
 */
class SearchResultTouchListener implements View.OnTouchListener {
    final SearchResultFragment fragment;

    SearchResultTouchListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
