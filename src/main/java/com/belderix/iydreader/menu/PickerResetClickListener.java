package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Puts the custom background back to black text on white.
 */
class PickerResetClickListener implements View.OnClickListener {
    final BgColorPickerFragment fragment;

    PickerResetClickListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reset();
    }
}
