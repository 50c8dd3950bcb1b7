/*
 * Closes the more menu, starts sharing through the reader activity's gotoShare, and records the
 * click under the tapped view's tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuMoreShareClickListener implements View.OnClickListener {
    final CartoonMenuMoreFragment menuMoreFragment;

    MenuMoreShareClickListener(CartoonMenuMoreFragment menuMoreFragment) {
        this.menuMoreFragment = menuMoreFragment;
    }

    @Override
    public void onClick(View v) {
        menuMoreFragment.hideMenu();
        menuMoreFragment.readerActivity.gotoShare();
        EventTracker.trackClick(menuMoreFragment, menuMoreFragment.getItemTag(v.getId()));
    }

}
