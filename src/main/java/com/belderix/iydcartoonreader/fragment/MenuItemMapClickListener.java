/*
 * Closes the reader menu, records the click, then reports the reader activity's item map, read
 * from the activity at click time; no screen is opened.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuItemMapClickListener implements View.OnClickListener {
    final CartoonMenuFragment menuFragment;

    MenuItemMapClickListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.hideMenu();
        EventTracker.trackClick(menuFragment, menuFragment.getItemTag(v.getId()));
        EventTracker.reportItemMap(menuFragment.readerActivity, menuFragment.readerActivity.getItemMap());
    }

}
