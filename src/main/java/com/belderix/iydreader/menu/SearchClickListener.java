package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Back to the search with its list of hits.
 */
class SearchClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    SearchClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        fragment.readerActivity.openFullSearch();
    }
}
