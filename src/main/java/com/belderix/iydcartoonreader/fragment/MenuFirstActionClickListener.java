/*
 * Closes the reader menu, opens the light settings through the reader activity and records the
 * click under the tapped view's tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuFirstActionClickListener implements View.OnClickListener {
    final CartoonMenuFragment menuFragment;

    MenuFirstActionClickListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.hideMenu();
        menuFragment.readerActivity.openLightSettings();
        EventTracker.trackClick(menuFragment, menuFragment.getItemTag(v.getId()));
    }

}
