package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "Rename" of the book info: the info closes and the rename dialog opens.
 */
class BookInfoEditListener implements View.OnClickListener {

    final BookInfoDialog dialog;

    BookInfoEditListener(BookInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(dialog.activity, dialog.getItemTag(v.getId()));
        dialog.dismiss();
        dialog.showEditNameDialog();
    }
}
