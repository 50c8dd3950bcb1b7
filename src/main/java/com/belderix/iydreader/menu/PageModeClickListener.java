package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Chooses the page-turn animation (index: 0 curl, 1 slide, 2 none).
 */
class PageModeClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;
    final int index;

    PageModeClickListener(MoreDetailFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        // Upper and lower taps turn pages without animation: an animation goes back to left and right taps.
        if (index != 2 && PrefUtil.getBoolean(SPKey.READ_MODE_CLICK, false)) {
            fragment.selectPageUpDown(0);
            fragment.readerActivity.readerMenu.setClickMode(false);
        }
        fragment.selectPageMode(index);
        fragment.readerActivity.readerMenu.setPageAnim(index);
    }
}
