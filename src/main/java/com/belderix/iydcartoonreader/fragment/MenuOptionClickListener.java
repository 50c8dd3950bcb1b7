/*
 * Closes the reader menu, calls openBatchDownload on the reader activity with 0, then records the
 * click under the tapped view's tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuOptionClickListener implements View.OnClickListener {
    final CartoonMenuFragment menuFragment;

    MenuOptionClickListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.hideMenu();
        menuFragment.readerActivity.openBatchDownload(0);
        EventTracker.trackClick(menuFragment, menuFragment.getItemTag(v.getId()));
    }

}
