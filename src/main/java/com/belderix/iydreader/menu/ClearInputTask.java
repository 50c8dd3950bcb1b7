package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Empties the search input.
 */
class ClearInputTask implements View.OnClickListener {
    final FullSearchFragment fragment;

    ClearInputTask(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.inputEdit.setText("");
    }
}
