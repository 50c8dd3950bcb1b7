/*
 * Handles the retry button the same way cancel is handled, but with the retry button's label. It
 * logs the mapped key, dismisses the dialog, then posts a ListenBookDialogEvent with that label on
 * the activity's event bus.
 */
package com.belderix.iydreader.ListenBook;

import android.view.View;

import com.belderix.iydcore.event.reader.ListenBookDialogEvent;
import com.belderix.iydtools.utils.EventTracker;

class ListenBookRetryClickListener implements View.OnClickListener {
    final ListenBookDialog dialog;

    ListenBookRetryClickListener(ListenBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackKey(dialog.toStatusKey(dialog.retryButton.getText().toString()), dialog.clsName);
        dialog.dismiss();
        dialog.activity.getEventBus().post(new ListenBookDialogEvent(dialog.retryButton.getText().toString()));
    }
}
