/*
 * Binds one bookmark to its list row, so a tap hands that bookmark to the mark list fragment that
 * owns the row's holder.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class MarkItemClickListener implements View.OnClickListener {
    final CartoonMarkListFragment.MarkListItemHolder holder;
    final Bookmark2 bookmark;

    MarkItemClickListener(CartoonMarkListFragment.MarkListItemHolder holder, Bookmark2 bookmark) {
        this.holder = holder;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {
        holder.markListFragment.onMarkItemClick(bookmark);
    }

}
