package com.belderix.iydbookshelf.activity;

import android.view.View;

/**
 * "Delete" of the book manager sheet on the classification screen: asks before deleting.
 */
class SortDeleteClickListener implements View.OnClickListener {

    final SortShelfActivity activity;

    SortDeleteClickListener(SortShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteConfirm();
    }
}
