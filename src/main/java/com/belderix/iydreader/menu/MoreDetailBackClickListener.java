package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Back to the "more" menu.
 */
class MoreDetailBackClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    MoreDetailBackClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.dismiss();
        fragment.readerActivity.openMoreMenu();
    }
}
