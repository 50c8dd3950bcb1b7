/*
 * Registered by MainTabListener.bindListeners as the sliding menu's close listener; its callback
 * has an empty body, so closing the menu triggers nothing here.
 */
package com.belderix.iyd.ui.listener;

import com.belderix.iydtools.slidingmenu.SlidingMenu;

class SlidingMenuCloseListener implements SlidingMenu.OnClosedListener {
    final MainTabListener owner;

    SlidingMenuCloseListener(MainTabListener mainTabListener) {
        owner = mainTabListener;
    }

    @Override
    public void onSlidingMenuClosed() {
    }
}
