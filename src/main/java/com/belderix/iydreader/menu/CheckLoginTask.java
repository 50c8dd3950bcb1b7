package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * A hit of the list: the reader goes to it and shows the search bar (the list's first row is the
 * count header).
 */
class CheckLoginTask implements AdapterView.OnItemClickListener {
    final FullSearchFragment fragment;

    CheckLoginTask(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - 1;
        if (index >= 0 && index < fragment.readerActivity.searchResults.size()) {
            fragment.dismiss();
            fragment.readerActivity.openSearchResult(index);
        }
    }
}
