package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Chooses what the colour field sets: the text colour (font true) or the background.
 */
class PickerTargetClickListener implements View.OnClickListener {
    final BgColorPickerFragment fragment;
    final boolean font;

    PickerTargetClickListener(BgColorPickerFragment fragment, boolean font) {
        this.fragment = fragment;
        this.font = font;
    }

    @Override
    public void onClick(View view) {
        fragment.selectTarget(font);
    }
}
