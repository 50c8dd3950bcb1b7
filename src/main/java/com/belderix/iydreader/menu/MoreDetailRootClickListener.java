package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Closes the panel on a tap outside its rows.
 */
class MoreDetailRootClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    MoreDetailRootClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.dismiss();
    }
}
