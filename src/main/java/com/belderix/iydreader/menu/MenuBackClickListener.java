package com.belderix.iydreader.menu;

import android.view.KeyEvent;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The menu's back arrow: closes the menu and leaves the reader as the back key does (an unpaid
 * book first asks to be put on the shelf).
 */
class MenuBackClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    MenuBackClickListener(MenuFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(menuFragment, menuFragment.getItemTag(view.getId()));
        menuFragment.dismiss();
        if (!menuFragment.readerActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
            menuFragment.readerActivity.finish();
        }
    }
}
