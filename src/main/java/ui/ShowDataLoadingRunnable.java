/*
 * Runnable that shows the activity's loading dialog with the getting-data string and true as its
 * second argument.
 */
package ui;

import com.belderix.iydreader.R;

class ShowDataLoadingRunnable implements Runnable {
    final IydReaderActivity activity;
    ShowDataLoadingRunnable(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoadingDialog(activity.getResources().getString(R.string.str_cm_getting_data), true);
    }
}
