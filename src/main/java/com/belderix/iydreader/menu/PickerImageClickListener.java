package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Picks a picture of the reader's own as the background.
 */
class PickerImageClickListener implements View.OnClickListener {
    final BgColorPickerFragment fragment;

    PickerImageClickListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pickPicture();
    }
}
