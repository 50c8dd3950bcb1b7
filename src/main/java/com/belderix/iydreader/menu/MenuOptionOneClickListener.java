/*
 * Tracks the clicked view's id, closes the main menu, then opens the jump menu if a reader
 * activity is attached. Without one, the click only tracks and hides.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuOptionOneClickListener implements View.OnClickListener
{
    final MenuFragment menuFragment;

    MenuOptionOneClickListener(MenuFragment fragment)
    {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        EventTracker.track(menuFragment, menuFragment.getItemTag(Integer.valueOf(view.getId())));
        menuFragment.hideMenu();
        if (menuFragment.readerActivity != null)
            menuFragment.readerActivity.openJumpMenu();
    }
}
