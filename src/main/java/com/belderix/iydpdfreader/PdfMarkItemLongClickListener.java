/*
 * Long-press handler for a bookmark row. It labels the fragment's delete popup, loads it with this
 * row's bookmark and shows it at the bottom of the list root view.
 */
package com.belderix.iydpdfreader;

import android.view.Gravity;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class PdfMarkItemLongClickListener implements View.OnLongClickListener {
    final PdfMarkListFragment.PdfMarkAdapter adapter;
    final Bookmark2 bookmark;

    PdfMarkItemLongClickListener(PdfMarkListFragment.PdfMarkAdapter adapter, Bookmark2 bookmark) {
        this.adapter = adapter;
        this.bookmark = bookmark;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.fragment.delBookmarkPop.updateLabels(adapter.fragment.getString(PdfResourceIds.StringRes.menu_mark));
        // The confirm and select-all handlers later read this bookmark back through getBookmark.
        adapter.fragment.delBookmarkPop.setBookmark(bookmark);
        adapter.fragment.delBookmarkPop.showAtLocation(adapter.fragment.markListRootView, Gravity.BOTTOM, 0, 0);
        return true;
    }
}
