/*
 * Asks the reader activity to add a bookmark when the mark list's add button is tapped; no click
 * is recorded.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class MarkListAddClickListener implements View.OnClickListener {
    final CartoonMarkListFragment markListFragment;

    MarkListAddClickListener(CartoonMarkListFragment markListFragment) {
        this.markListFragment = markListFragment;
    }

    @Override
    public void onClick(View v) {
        markListFragment.readerActivity.addBookMark();
    }

}
