/*
 * Handles the dialog's cancel button. It logs a key mapped from the button's label, dismisses the
 * dialog, then posts a ListenBookDialogEvent carrying that same label on the activity's event bus.
 */
package com.belderix.iydreader.ListenBook;

import android.view.View;

import com.belderix.iydcore.event.reader.ListenBookDialogEvent;
import com.belderix.iydtools.utils.EventTracker;

class ListenBookCancelClickListener implements View.OnClickListener {
    final ListenBookDialog dialog;

    ListenBookCancelClickListener(ListenBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackKey(dialog.toStatusKey(dialog.cancelButton.getText().toString()), dialog.clsName);
        dialog.dismiss();
        dialog.activity.getEventBus().post(new ListenBookDialogEvent(dialog.cancelButton.getText().toString()));
    }
}
