/*
 * Click handler for a confirm-dialog button that tracks the click under the view's item tag,
 * dismisses the dialog, posts an exit event flagged false and finishes the activity, starting no
 * book sync.
 */
package ui;

import android.view.View;

import com.belderix.iydcore.event.exit.ExitReaderEvent;
import com.belderix.iydtools.utils.EventTracker;

class ExitClickListener implements View.OnClickListener {
    final IydReaderActivity activity;

    ExitClickListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(activity.getItemTag(view.getId()), activity.confirmDialog.getClass().getSimpleName());
        activity.confirmDialog.dismiss();
        activity.mEvent.post(new ExitReaderEvent(activity.bookId, false));
        activity.finish();
    }
}
