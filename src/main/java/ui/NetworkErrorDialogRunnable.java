/*
 * Runnable for a network error: hides the loading dialog, clears the service's networkPending flag
 * when the service exists, and shows a network-error dialog with cancel and retry labels.
 */
package ui;

import com.belderix.iydreader.ListenBook.ListenBookDialog;
import com.belderix.iydreader.R;

class NetworkErrorDialogRunnable implements Runnable {
    final ListenPluginCallback parent;

    NetworkErrorDialogRunnable(ListenPluginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoadingDialog();
        if (parent.activity.listenBookService != null) {
            parent.activity.listenBookService.networkPending = false;
        }
        // If a listen dialog is already showing, only a log line tagged 1 is written, so neither
        // network runnable opens a second dialog over a visible one.
        if (parent.activity.listenBookDialog != null && parent.activity.listenBookDialog.isShowing()) {
            parent.activity.logListen("listenBookDialog isShowing-->" + "1");
        } else {
            parent.activity.listenBookDialog = new ListenBookDialog(parent.activity, parent.activity.getString(R.string.listen_book_network_error), parent.activity.getString(R.string.listen_book_dialog_cancel), parent.activity.getString(R.string.listen_book_dialog_again));
            parent.activity.listenBookDialog.show();
        }
    }
}
