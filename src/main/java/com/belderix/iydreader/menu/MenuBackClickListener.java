package com.belderix.iydreader.menu;

import android.view.KeyEvent;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

import ui.IydReaderActivity;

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
        IydReaderActivity reader = menuFragment.readerActivity;
        menuFragment.dismiss();
        // the menu goes at once, so the key press (down and up) finds what lies under it
        reader.getSupportFragmentManager().executePendingTransactions();
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
