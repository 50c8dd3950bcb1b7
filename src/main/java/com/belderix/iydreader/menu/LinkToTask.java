package com.belderix.iydreader.menu;

import android.view.View;

/**
 * The search button.
 */
class LinkToTask implements View.OnClickListener {
    final FullSearchFragment fragment;

    LinkToTask(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startSearch();
    }
}
