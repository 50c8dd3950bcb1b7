package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Goes to the previous search hit (on another page).
 */
class PreClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    PreClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.readerActivity.moveSearchResult(false);
    }
}
