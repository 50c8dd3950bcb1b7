package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Shares the book.
 */
class MenuShareClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MenuShareClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.dismiss();
        fragment.activity.gotoShare();
    }
}
