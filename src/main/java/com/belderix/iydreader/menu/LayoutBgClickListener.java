package com.belderix.iydreader.menu;

import android.view.View;

/**
 * One of the four built-in backgrounds; the setting manager saves it and leaves night mode.
 */
class LayoutBgClickListener implements View.OnClickListener {
    final LayoutFragment layoutFragment;
    final int index;

    LayoutBgClickListener(LayoutFragment fragment, int index) {
        layoutFragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        layoutFragment.readerActivity.readerMenu.setBackground(index);
        layoutFragment.selectBackground(index);
    }
}
