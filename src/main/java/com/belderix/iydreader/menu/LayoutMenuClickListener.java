package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LayoutMenuClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    LayoutMenuClickListener(MenuFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(menuFragment, menuFragment.getItemTag(view.getId()));
        menuFragment.hideMenu();
        menuFragment.readerActivity.openLayoutMenu();
    }
}
