/*
 * Binds one bookmark to one list row. A click hands that bookmark to the fragment, which it
 * reaches through the adapter's markListFragment field.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class BookMarkItemClickListener implements View.OnClickListener
{
    /**
     * Fixed when the listener is built, so each row needs its own instance.
     */
    final Bookmark2 bookMark;
    final MarkListFragment.MarkListAdapter markListAdapter;

    BookMarkItemClickListener(MarkListFragment.MarkListAdapter adapter, Bookmark2 item)
    {
        markListAdapter = adapter;
        bookMark = item;
    }

    @Override
    public void onClick(View view)
    {
        markListAdapter.markListFragment.onBookMarkClick(bookMark);
    }
}
