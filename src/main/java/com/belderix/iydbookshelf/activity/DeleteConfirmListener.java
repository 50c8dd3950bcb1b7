/*
 * Turns a confirmed delete into a DeleteBooksEvent. It closes the dialog, posts the dialog's
 * books, checkbox state and the activity's class, shows a waiting dialog and records a tracking
 * event. Cancel does nothing.
 */
package com.belderix.iydbookshelf.activity;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog;
import com.belderix.iydcore.event.shelf.DeleteBooksEvent;
import com.belderix.iydtools.utils.EventTracker;

class DeleteConfirmListener implements BookShelfConfirmDialog.ConfirmListener {

    final SortShelfActivity activity;

    DeleteConfirmListener(SortShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.confirmDialog.dismiss();
        activity.mEvent.post(
                new DeleteBooksEvent(activity.confirmDialog.getBooks(), activity.confirmDialog.isChecked(), activity.getThisClass()));
        activity.showLoadingDialog(activity.getString(R.string.str_bookshelf_de_wait), false);
        EventTracker.trackEvent(activity, "del_book_confirmDialog");
    }

    @Override
    public void onCancel() {
    }
}
