package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Opens the full-text search.
 */
class FullSearchClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    FullSearchClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.dismiss();
        fragment.activity.openFullSearch();
    }
}
