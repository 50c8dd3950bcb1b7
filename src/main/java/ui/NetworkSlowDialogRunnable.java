/*
 * Runnable for a slow network: hides the loading dialog, clears the service's networkPending flag
 * when the service exists, and shows a network-slow dialog with retry and offline labels.
 */
package ui;

import com.belderix.iydreader.ListenBook.ListenBookDialog;
import com.belderix.iydreader.R;

class NetworkSlowDialogRunnable implements Runnable {
    final ListenPluginCallback parent;

    NetworkSlowDialogRunnable(ListenPluginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoadingDialog();
        if (parent.activity.listenBookService != null) {
            parent.activity.listenBookService.networkPending = false;
        }
        // If a listen dialog is already showing, only a log line tagged 2 is written and no new
        // dialog replaces it.
        if (parent.activity.listenBookDialog != null && parent.activity.listenBookDialog.isShowing()) {
            parent.activity.logListen("listenBookDialog isShowing-->" + "2");
        } else {
            parent.activity.listenBookDialog = new ListenBookDialog(parent.activity, parent.activity.getString(R.string.listen_book_network_slow), parent.activity.getString(R.string.listen_book_network_retry), parent.activity.getString(R.string.listen_book_network_offline));
            parent.activity.listenBookDialog.show();
        }
    }
}
