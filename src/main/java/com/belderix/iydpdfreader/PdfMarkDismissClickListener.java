/*
 * Closes the fragment's delete-bookmark popup without posting any event, so the bookmark it holds
 * is not deleted.
 */
package com.belderix.iydpdfreader;

import android.view.View;

class PdfMarkDismissClickListener implements View.OnClickListener {
    final PdfMarkListFragment fragment;

    PdfMarkDismissClickListener(PdfMarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.delBookmarkPop.dismiss();
    }
}
