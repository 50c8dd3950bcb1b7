package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "Delete" of the book manager sheet: the sheet closes and the screen's delete listener runs.
 */
class ManagerDeleteListener implements View.OnClickListener {

    final BookShelfBookManagerDialog dialog;

    ManagerDeleteListener(BookShelfBookManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(dialog.activity, dialog.getItemTag(v.getId()));
        dialog.dismiss();
        if (dialog.deleteListener != null) {
            dialog.deleteListener.onClick(v);
        }
    }
}
