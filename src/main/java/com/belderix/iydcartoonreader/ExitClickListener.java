/*
 * Exit handler for the confirm dialog. It logs the click under the dialog's class name, dismisses
 * the dialog, posts a ReaderExitEvent for mId with false, then finishes the activity.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcore.event.reader.ReaderExitEvent;
import com.belderix.iydtools.utils.EventTracker;

class ExitClickListener implements View.OnClickListener {

    final IydCartoonReaderActivity activity;

    ExitClickListener(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void onClick(View view) {
        EventTracker.trackClick(activity.getItemTag(Integer.valueOf(view.getId())),
                activity.confirmDialog.getClass().getSimpleName());
        activity.confirmDialog.dismiss();
        // Differs from ExitConfirmClickListener only in passing false instead of true.
        activity.mEvent.post(new ReaderExitEvent(activity.mId, false));
        activity.finish();
    }
}
