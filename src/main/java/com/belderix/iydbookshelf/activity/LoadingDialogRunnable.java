/*
 * Shows the activity's loading dialog with the getting-data text; SortShelfBookListener posts it
 * with runOnUiThread after requesting a book.
 */
package com.belderix.iydbookshelf.activity;

import com.belderix.iydbookshelf.R;

class LoadingDialogRunnable implements Runnable {

    final SortShelfBookListener parent;

    LoadingDialogRunnable(SortShelfBookListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showLoadingDialog(
                parent.activity.getResources().getString(R.string.str_cm_getting_data), true);
    }
}
