/*
 * Click handler for a confirm-dialog button that leaves the reader and starts a book sync before
 * the activity finishes.
 */
package ui;

import android.view.View;

import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydcore.event.exit.ExitReaderEvent;
import com.belderix.iydtools.utils.EventTracker;

class ExitAndSyncClickListener implements View.OnClickListener {
    final IydReaderActivity activity;

    ExitAndSyncClickListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click is tracked under the view's item tag and the dialog's simple class name, then
        // the dialog is dismissed, an exit event flagged true is posted and BookBuyManager syncs
        // the book.
        EventTracker.trackClick(activity.getItemTag(view.getId()), activity.confirmDialog.getClass().getSimpleName());
        activity.confirmDialog.dismiss();
        activity.mEvent.post(new ExitReaderEvent(activity.bookId, true));
        new BookBuyManager().sync(activity.book);
        activity.finish();
    }
}
