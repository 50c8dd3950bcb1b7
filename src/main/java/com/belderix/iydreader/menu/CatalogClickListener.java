package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Opens the catalog (chapters, bookmarks, notes) in place of the menu.
 */
class CatalogClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    CatalogClickListener(MenuFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(menuFragment, menuFragment.getItemTag(view.getId()));
        menuFragment.hideMenu();
        menuFragment.readerActivity.openBookmarkCatalog();
    }
}
