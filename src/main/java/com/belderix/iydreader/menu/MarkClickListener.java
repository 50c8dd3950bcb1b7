package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The bookmark button: removes the current page's bookmark when it has one, else adds one.
 */
class MarkClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    MarkClickListener(MenuFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(menuFragment, menuFragment.getItemTag(view.getId()));
        if (menuFragment.BookMarkExist) {
            menuFragment.readerActivity.delCurrentPageBookMark();
        } else {
            menuFragment.readerActivity.addBookMark();
        }
        menuFragment.dismiss();
    }
}
