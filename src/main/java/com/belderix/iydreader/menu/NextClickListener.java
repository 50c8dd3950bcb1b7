package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Goes to the next search hit (on another page).
 */
class NextClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    NextClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.readerActivity.moveSearchResult(true);
    }
}
