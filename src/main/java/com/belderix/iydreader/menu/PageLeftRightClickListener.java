package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Taps on the left and right turn pages.
 */
class PageLeftRightClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    PageLeftRightClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.selectPageUpDown(0);
        fragment.readerActivity.readerMenu.setClickMode(false);
    }
}
