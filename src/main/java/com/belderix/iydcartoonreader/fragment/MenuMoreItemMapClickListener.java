/*
 * Does for the more menu what the main menu's item map listener does: hides the menu, records the
 * click and reports the reader activity's item map, read fresh at click time.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuMoreItemMapClickListener implements View.OnClickListener {
    final CartoonMenuMoreFragment menuMoreFragment;

    MenuMoreItemMapClickListener(CartoonMenuMoreFragment menuMoreFragment) {
        this.menuMoreFragment = menuMoreFragment;
    }

    @Override
    public void onClick(View v) {
        menuMoreFragment.hideMenu();
        EventTracker.trackClick(menuMoreFragment, menuMoreFragment.getItemTag(v.getId()));
        EventTracker.reportItemMap(menuMoreFragment.readerActivity, menuMoreFragment.readerActivity.getItemMap());
    }

}
