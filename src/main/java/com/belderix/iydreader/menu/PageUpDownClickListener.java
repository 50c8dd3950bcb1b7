package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Taps on the upper and lower part turn pages; pages then turn without animation.
 */
class PageUpDownClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    PageUpDownClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.selectPageUpDown(1);
        fragment.readerActivity.readerMenu.setClickMode(true);
        fragment.selectPageMode(2);
        fragment.readerActivity.readerMenu.setPageAnim(2);
    }
}
