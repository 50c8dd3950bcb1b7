package com.belderix.iydreader.menu;

import android.view.View;

/**
 * The slower (delta 1) or faster (delta -1) button of the auto-reading menu.
 */
class AutoSpeedClickListener implements View.OnClickListener {
    final AutoReaderMenuFragment fragment;
    final int delta;

    AutoSpeedClickListener(AutoReaderMenuFragment fragment, int delta) {
        this.fragment = fragment;
        this.delta = delta;
    }

    @Override
    public void onClick(View view) {
        fragment.changeSpeed(delta);
    }
}
