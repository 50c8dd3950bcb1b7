/*
 * Click handler that asks the bookmark list fragment's activity to add a bookmark; it touches no
 * other state.
 */
package com.belderix.iydpdfreader;

import android.view.View;

class PdfMarkAddClickListener implements View.OnClickListener {
    final PdfMarkListFragment fragment;

    PdfMarkAddClickListener(PdfMarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.addBookMark();
    }
}
