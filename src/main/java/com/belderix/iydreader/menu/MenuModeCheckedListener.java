/*
 * Toggles day and night mode from the main menu's check box. The tracking event is sent before any
 * change, even when no reader activity is present.
 */
package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydreader.AppResourceIds;

class MenuModeCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final MenuFragment menuFragment;

    MenuModeCheckedListener(MenuFragment fragment)
    {
        menuFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        EventTracker.track(menuFragment, menuFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.reader_menu_mode_box)));
        // isDayMode is set even without an activity, so it matches the box either way.
        menuFragment.isDayMode = !isChecked;
        Logger.d("xxll", "picInterface==" + menuFragment.readerListener);
        if (menuFragment.readerActivity != null)
        {
            // Sets readerListener as the reader view's interface before setReaderMode, so the view
            // already holds it when the mode switches.
            menuFragment.readerActivity.readerView.setInterface(menuFragment.readerListener);
            if (menuFragment.isDayMode)
                menuFragment.readerActivity.setReaderMode(0);
            else
                menuFragment.readerActivity.setReaderMode(1);
            menuFragment.currentModeLight(true);
        }
    }
}
