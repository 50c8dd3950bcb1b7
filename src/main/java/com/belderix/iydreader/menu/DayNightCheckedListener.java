/*
 * Toggles day and night reading from the light panel's check box; a checked box means night.
 */
package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;

class DayNightCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final LightFragment lightFragment;

    DayNightCheckedListener(LightFragment fragment)
    {
        lightFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // isDayMode is the inverse of the box, so checked gives reader mode 1 and unchecked gives
        // 0.
        lightFragment.isDayMode = !isChecked;
        if (lightFragment.isDayMode)
            lightFragment.readerActivity.setReaderMode(0);
        else
            lightFragment.readerActivity.setReaderMode(1);
        // Refreshes the light display after the mode changes, passing true.
        lightFragment.currentModeLight(true);
        EventTracker.track(lightFragment, lightFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.menu_mode_check_box)));
    }
}
