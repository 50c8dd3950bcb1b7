/*
 * Feeds seek bar moves to the reader's brightness and marks the light setting as custom. On
 * tablets every progress change also marks it custom; on other devices only the start of a drag
 * does. The end of a drag applies the final value again and records a tracking event for the light
 * progress item.
 */
package com.belderix.iydreader.menu;

import android.widget.SeekBar;

import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final LightFragment lightFragment;

    BrightnessSeekBarListener(LightFragment fragment)
    {
        lightFragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        lightFragment.readerActivity.setBrightness(seekBar.getProgress());
        if (DeviceUtil.isTablet(lightFragment.pageContext))
            lightFragment.setAsCustomLight();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        lightFragment.setAsCustomLight();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        lightFragment.readerActivity.setBrightness(seekBar.getProgress());
        EventTracker.track(lightFragment, lightFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.light_progress)));
    }
}
