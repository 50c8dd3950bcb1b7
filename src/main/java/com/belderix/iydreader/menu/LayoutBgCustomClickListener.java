package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Opens the background panel (colours, recommended and custom backgrounds) in place of this menu.
 */
class LayoutBgCustomClickListener implements View.OnClickListener {
    final LayoutFragment layoutFragment;

    LayoutBgCustomClickListener(LayoutFragment fragment) {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        layoutFragment.hideSubMenu();
        layoutFragment.readerActivity.openBgCustomMenu();
        EventTracker.track(layoutFragment, layoutFragment.getItemTag(view.getId()));
    }
}
