/*
 * Closes the more menu and asks the reader activity to post its refresh event, then records the
 * click under the tag of the tapped view.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuMoreOptionClickListener implements View.OnClickListener {
    final CartoonMenuMoreFragment menuMoreFragment;

    MenuMoreOptionClickListener(CartoonMenuMoreFragment menuMoreFragment) {
        this.menuMoreFragment = menuMoreFragment;
    }

    @Override
    public void onClick(View v) {
        menuMoreFragment.hideMenu();
        menuMoreFragment.readerActivity.postRefreshEvent();
        EventTracker.trackClick(menuMoreFragment, menuMoreFragment.getItemTag(v.getId()));
    }

}
