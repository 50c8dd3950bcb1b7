package com.belderix.iydreader.menu;

import android.view.View;

/**
 * A long press on the custom background opens its editor.
 */
class CustomBgLongClickListener implements View.OnLongClickListener {
    final BgCustomFragment fragment;

    CustomBgLongClickListener(BgCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.openBgColorPicker();
        return true;
    }
}
