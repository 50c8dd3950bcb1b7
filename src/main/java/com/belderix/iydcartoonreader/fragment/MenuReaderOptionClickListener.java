/*
 * Closes the reader menu, opens the catalog through the reader activity and records the click
 * under the tapped view's tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuReaderOptionClickListener implements View.OnClickListener {
    final CartoonMenuFragment menuFragment;

    MenuReaderOptionClickListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.hideMenu();
        menuFragment.readerActivity.openCatalog();
        EventTracker.trackClick(menuFragment, menuFragment.getItemTag(v.getId()));
    }

}
