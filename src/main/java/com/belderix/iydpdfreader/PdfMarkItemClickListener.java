/*
 * Per-row click handler that holds an adapter and one bookmark. A tap passes that bookmark to
 * onBookmarkClick on the adapter's fragment.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class PdfMarkItemClickListener implements View.OnClickListener {
    final PdfMarkListFragment.PdfMarkAdapter adapter;
    final Bookmark2 bookmark;

    PdfMarkItemClickListener(PdfMarkListFragment.PdfMarkAdapter adapter, Bookmark2 bookmark) {
        this.adapter = adapter;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.onBookmarkClick(bookmark);
    }
}
