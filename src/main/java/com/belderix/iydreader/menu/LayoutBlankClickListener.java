package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Closes the layout menu on a tap outside its panel.
 */
class LayoutBlankClickListener implements View.OnClickListener {
    final LayoutFragment layoutFragment;

    LayoutBlankClickListener(LayoutFragment fragment) {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        layoutFragment.hideSubMenu();
    }
}
