package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Closes the auto-reading menu and lets the pages turn again.
 */
class AutoResumeClickListener implements View.OnClickListener {
    final AutoReaderMenuFragment fragment;

    AutoResumeClickListener(AutoReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        fragment.readerActivity.resumeAutoRead();
    }
}
