/*
 * Runnable that shows the activity's loading dialog with the pay-loading string and true as its
 * second argument.
 */
package ui;

import com.belderix.iydreader.R;

class ShowPayLoadingDialogRunnable implements Runnable {
    final IydReaderActivity activity;

    ShowPayLoadingDialogRunnable(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoadingDialog(activity.getResources().getString(R.string.str_pay_loading), true);
    }
}
