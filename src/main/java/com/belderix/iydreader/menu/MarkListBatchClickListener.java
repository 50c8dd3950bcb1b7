/*
 * Deletes the bookmarks checked in the list adapter with one event, but only when the popup has a
 * selected bookmark. It then dismisses the popup.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;

import java.util.List;

class MarkListBatchClickListener implements View.OnClickListener
{
    final MarkListFragment markListFragment;

    MarkListBatchClickListener(MarkListFragment fragment)
    {
        markListFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The selected bookmark only supplies the type. The ids to delete come from the
        // adapter's checked items.
        Bookmark2 selected = markListFragment.bookMarkPopup.getSelectedBookMark();
        if (selected != null)
        {
            List checkedItems = markListFragment.markListAdapter.getCheckedItems();
            // A null checked list returns before dismiss, so the popup stays open.
            if (checkedItems == null)
                return;
            int size = checkedItems.size();
            Long[] ids = new Long[size];
            for (int i = 0; i < size; i++)
            {
                Bookmark2 item = (Bookmark2)checkedItems.get(i);
                // A null entry keeps its slot with id 0, so the array length always equals the
                // checked count. For example, three checked items with the middle one null give
                // [a, 0, c].
                if (item == null)
                    ids[i] = Long.valueOf(0L);
                else
                    ids[i] = item.getId();
            }
            markListFragment.mEvent.post(new DeleteResultEvent(MarkListFragment.class, selected.getType().intValue(), ids));
        }
        // Reached when no bookmark is selected, and also after the event is posted.
        markListFragment.bookMarkPopup.dismiss();
    }
}
