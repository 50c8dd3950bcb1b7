/*
 * Deletes every bookmark selected in the mark list adapter by posting one DeleteResultEvent with
 * all their ids, then closes the popup and records the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydtools.utils.EventTracker;

import java.util.List;

class MarkDeleteAllClickListener implements View.OnClickListener {
    final CartoonMarkListFragment markListFragment;

    MarkDeleteAllClickListener(CartoonMarkListFragment markListFragment) {
        this.markListFragment = markListFragment;
    }

    @Override
    public void onClick(View v) {
        Bookmark2 bookmark2 = markListFragment.popupWindow.getSelectedBookmark();
        // The popup's bookmark only gates the action and supplies the type for the event; the ids
        // come from the adapter's selection.
        if (null != bookmark2) {
            List<Bookmark2> list = markListFragment.markAdapter.getSelectedItems();
            // A null selection returns early, skipping both the popup dismissal and the click
            // tracking.
            if (null == list) {
                return;
            }
            int len = list.size();
            Long[] ids = new Long[len];
            for (int i = 0; i < len; i++) {
                Bookmark2 bookmark = list.get(i);
                if (null == bookmark) {
                    // A null entry keeps its slot as id 0, so the array length still equals the
                    // selection size.
                    ids[i] = 0L;
                } else {
                    ids[i] = bookmark.getId();
                }
            }
            markListFragment.mEvent.post(new DeleteResultEvent(CartoonMarkListFragment.class, bookmark2.getType(), ids));
        }
        markListFragment.popupWindow.dismiss();
        EventTracker.trackClick(markListFragment, markListFragment.getItemTag(v.getId()));
    }

}
