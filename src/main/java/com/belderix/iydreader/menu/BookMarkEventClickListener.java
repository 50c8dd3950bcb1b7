package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;

class BookMarkEventClickListener implements View.OnClickListener
{
    final MarkListFragment markListFragment;

    BookMarkEventClickListener(MarkListFragment fragment)
    {
        markListFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Posts a delete only when a bookmark is selected; the reply carries its type (1).
        // The popup is dismissed either way.
        Bookmark2 selected = markListFragment.bookMarkPopup.getSelectedBookMark();
        if (selected != null)
            markListFragment.mEvent.post(new DeleteResultEvent(MarkListFragment.class, selected.getType().intValue(), selected.getId()));
        markListFragment.bookMarkPopup.dismiss();
    }
}
