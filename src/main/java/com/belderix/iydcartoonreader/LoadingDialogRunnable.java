/*
 * When run, shows the activity's loading dialog with the str_pay_loading text and true as its
 * second argument, so the dialog can be posted for later.
 */
package com.belderix.iydcartoonreader;

class LoadingDialogRunnable implements Runnable {
    final IydCartoonReaderActivity activity;

    LoadingDialogRunnable(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void run() {
        activity.showLoadingDialog(
                activity.getResources().getString(R.string.str_pay_loading),
                true);
    }
}
