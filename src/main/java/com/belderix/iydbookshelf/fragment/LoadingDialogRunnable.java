/*
 * Meant to run on the UI thread. It shows the activity's loading dialog with the getting-data
 * text, reaching the fragment through the item listener it was given.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.R;

class LoadingDialogRunnable implements Runnable{

    final BookShelfItemListener BookShelfFragment;

    LoadingDialogRunnable(BookShelfItemListener listener) {
        this.BookShelfFragment=listener;
    }

    @Override
    public void run() {
        BookShelfFragment.fragment.mIydActivity.showLoadingDialog(BookShelfFragment.fragment.getResources()
                .getString(R.string.str_cm_getting_data), true);
    }
}
