package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Chooses how long the screen stays lit (index: 0 system, 1 two minutes, 2 five minutes, 3 always).
 */
class BgLightClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;
    final int index;

    BgLightClickListener(MoreDetailFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.selectBgLight(index);
        fragment.readerActivity.setBackgroundLight(index);
    }
}
