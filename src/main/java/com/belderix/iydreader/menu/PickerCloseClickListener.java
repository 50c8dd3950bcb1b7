package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Closes the background editor on a tap outside its panel.
 */
class PickerCloseClickListener implements View.OnClickListener {
    final BgColorPickerFragment fragment;

    PickerCloseClickListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
