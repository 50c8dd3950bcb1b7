package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Cancel of the book manager sheet: it closes.
 */
class ManagerCancelListener implements View.OnClickListener {

    final BookShelfBookManagerDialog dialog;

    ManagerCancelListener(BookShelfBookManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(dialog.activity, dialog.getItemTag(v.getId()));
        dialog.dismiss();
    }
}
