/*
 * Closes the reader menu and opens the jump dialog through the reader activity, then records the
 * click under the tapped view's tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuSharedOptionClickListener implements View.OnClickListener {
    final CartoonMenuFragment menuFragment;

    MenuSharedOptionClickListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.hideMenu();
        menuFragment.readerActivity.openJumpDialog();
        EventTracker.trackClick(menuFragment, menuFragment.getItemTag(v.getId()));
    }

}
