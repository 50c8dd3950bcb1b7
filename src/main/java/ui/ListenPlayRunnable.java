package ui;

import com.belderix.iydreader.ListenBook.ListenBookService;

class ListenPlayRunnable implements Runnable {
    final ListenPluginCallback parent;
    ListenPlayRunnable(ListenPluginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoadingDialog();
        parent.activity.updateListenNotification("play");
        // The static offlineStopped flag is cleared before the selection starts on this page;
        // local reading starts last.
        ListenBookService.offlineStopped = false;
        parent.activity.beginSelection();
        parent.activity.showTtsLoading();
    }
}
