package ui;

import android.content.DialogInterface;

/**
 * The shelf question declined with back or a tap outside: the reader stays, its page no longer
 * dimmed.
 */
class PutShelfCancelListener implements DialogInterface.OnCancelListener {
    final IydReaderActivity activity;

    PutShelfCancelListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.backgroundAlpha(0);
    }
}
