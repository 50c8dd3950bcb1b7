/*
 * Opens the bookmark action popup for one list row on long press, resetting it, giving it the
 * row's bookmark and showing it at the bottom of the fragment's anchor view.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.Gravity;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class MarkItemLongClickListener implements View.OnLongClickListener {
    final CartoonMarkListFragment.MarkListItemHolder holder;
    final Bookmark2 bookmark;

    MarkItemLongClickListener(CartoonMarkListFragment.MarkListItemHolder holder, Bookmark2 bookmark) {
        this.holder = holder;
        this.bookmark = bookmark;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.markListFragment.popupWindow.reset();
        holder.markListFragment.popupWindow.setBookmark(bookmark);
        holder.markListFragment.popupWindow.showAtLocation(
                holder.markListFragment.anchorView, Gravity.BOTTOM, 0, 0);
        // Returning true consumes the long press, so the row's normal click does not also fire.
        return true;
    }

}
