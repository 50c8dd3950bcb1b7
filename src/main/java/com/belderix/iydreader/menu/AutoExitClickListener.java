package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Ends auto reading.
 */
class AutoExitClickListener implements View.OnClickListener {
    final AutoReaderMenuFragment fragment;

    AutoExitClickListener(AutoReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        fragment.readerActivity.exitAutoRead();
    }
}
