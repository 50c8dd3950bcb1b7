package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "Classify" of the book manager sheet: the sheet closes and the screen's sort listener runs.
 */
class ManagerSortListener implements View.OnClickListener {

    final BookShelfBookManagerDialog dialog;

    ManagerSortListener(BookShelfBookManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(dialog.activity, dialog.getItemTag(v.getId()));
        dialog.dismiss();
        if (dialog.sortListener != null) {
            dialog.sortListener.onClick(v);
        }
    }
}
