/*
 * Tapping the dialog's root view dismisses it and posts a ListenBookDialogEvent with the localized
 * cancel string, the same event a Back press sends. No tracking key is logged here.
 */
package com.belderix.iydreader.ListenBook;

import android.view.View;

import com.belderix.iydcore.event.reader.ListenBookDialogEvent;
import com.belderix.iydreader.AppResourceIds;

class ListenBookRootClickListener implements View.OnClickListener {
    final ListenBookDialog dialog;

    ListenBookRootClickListener(ListenBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.activity.getEventBus().post(new ListenBookDialogEvent(dialog.activity.getString(AppResourceIds.StringRes.listen_book_dialog_cancel)));
    }
}
