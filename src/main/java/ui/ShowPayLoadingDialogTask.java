/*
 * Runnable that shows the same pay-loading dialog as ShowPayLoadingDialogRunnable, with the same
 * string and flag.
 */
package ui;

import com.belderix.iydreader.R;

class ShowPayLoadingDialogTask implements Runnable {
    final IydReaderActivity activity;
    ShowPayLoadingDialogTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoadingDialog(activity.getResources().getString(R.string.str_pay_loading), true);
    }
}
