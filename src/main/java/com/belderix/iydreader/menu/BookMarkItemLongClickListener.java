/*
 * Opens the bookmark popup for one row on a long click, with that row's bookmark as the only
 * selection.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class BookMarkItemLongClickListener implements View.OnLongClickListener
{
    final Bookmark2 bookMark;
    final MarkListFragment.MarkListAdapter markListAdapter;

    BookMarkItemLongClickListener(MarkListFragment.MarkListAdapter adapter, Bookmark2 item)
    {
        markListAdapter = adapter;
        bookMark = item;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Clears any earlier selection first, so the popup acts on this bookmark alone.
        markListAdapter.markListFragment.bookMarkPopup.clearSelection();
        markListAdapter.markListFragment.bookMarkPopup.selectBookMark(bookMark);
        markListAdapter.markListFragment.bookMarkPopup.showAtLocation(markListAdapter.markListFragment.anchorView, 80, 0, 0);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
