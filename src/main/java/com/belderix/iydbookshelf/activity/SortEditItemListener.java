package com.belderix.iydbookshelf.activity;

import android.content.DialogInterface;

import com.belderix.iydcore.dao.bookshelf.BookClassification;

/**
 * The choice of the classification's edit menu: 0 rename, 1 delete.
 */
class SortEditItemListener implements DialogInterface.OnClickListener {

    final SortShelfActivity activity;
    final BookClassification sort;

    SortEditItemListener(SortShelfActivity activity, BookClassification sort) {
        this.activity = activity;
        this.sort = sort;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.renameSort(sort);
        } else {
            activity.deleteSort(sort);
        }
    }
}
