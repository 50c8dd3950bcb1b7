/*
 * Deletes the single bookmark held by the long-press popup by posting a DeleteResultEvent with its
 * type and id, then closes the popup and records the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydtools.utils.EventTracker;

class MarkDeleteClickListener implements View.OnClickListener {
    final CartoonMarkListFragment markListFragment;

    MarkDeleteClickListener(CartoonMarkListFragment markListFragment) {
        this.markListFragment = markListFragment;
    }

    @Override
    public void onClick(View v) {
        Bookmark2 bookmark2 = markListFragment.popupWindow.getSelectedBookmark();
        // With no bookmark in the popup nothing is posted, but the popup is still dismissed and
        // the click recorded.
        if (null != bookmark2) {
            markListFragment.mEvent.post(new DeleteResultEvent(CartoonMarkListFragment.class,
                    bookmark2.getType(), bookmark2.getId()));
        }
        markListFragment.popupWindow.dismiss();
        EventTracker.trackClick(markListFragment, markListFragment.getItemTag(v.getId()));
    }

}
