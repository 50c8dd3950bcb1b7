/*
 * Follows the same exit sequence as ExitClickListener but posts the ReaderExitEvent with true. The
 * click is logged under the confirm dialog's class name.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcore.event.reader.ReaderExitEvent;
import com.belderix.iydtools.utils.EventTracker;

class ExitConfirmClickListener implements View.OnClickListener {

    final IydCartoonReaderActivity activity;

    ExitConfirmClickListener(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void onClick(View view) {
        EventTracker.trackClick(activity.getItemTag(Integer.valueOf(view.getId())),
                activity.confirmDialog.getClass().getSimpleName());
        activity.confirmDialog.dismiss();
        // Posted before finish, so the event goes out before the activity closes.
        activity.mEvent.post(new ReaderExitEvent(activity.mId, true));
        activity.finish();
    }
}
