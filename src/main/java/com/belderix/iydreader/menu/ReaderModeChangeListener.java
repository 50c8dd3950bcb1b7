/*
 * Updates the main menu's mode button icon after a day/night change. In day mode it shows the
 * night icon, otherwise the day icon, and when changed is false it leaves the icon alone.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydreader.listener.ReaderInterface;

class ReaderModeChangeListener implements ReaderInterface
{
    final MenuFragment menuFragment;

    ReaderModeChangeListener(MenuFragment fragment)
    {
        menuFragment = fragment;
    }

    @Override
    public void onDayNightChanged(boolean changed)
    {
        if (changed)
        {
            if (menuFragment.isDayMode)
                menuFragment.readerMenuModeBox.setButtonDrawable(AppResourceIds.Drawable2.icon_reader_night);
            else
                menuFragment.readerMenuModeBox.setButtonDrawable(AppResourceIds.Drawable2.icon_reader_day);
        }
    }
}
