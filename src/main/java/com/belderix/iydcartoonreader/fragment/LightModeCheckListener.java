/*
 * Switches the reader between day and night from the light settings fragment's check box, where
 * checked means night.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartoonLightFragment lightFragment;

    LightModeCheckListener(CartoonLightFragment lightFragment) {
        this.lightFragment = lightFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        lightFragment.isDayMode = !isChecked;
        // 0: day mode, 1: night mode; the page follows, as with the menu's night box
        int mode = lightFragment.isDayMode ? 0 : 1;
        // The same mode value goes to all three reader calls, so reader mode, night mode and
        // background alpha stay in step; checking the box sends 1 to each.
        lightFragment.readerActivity.setReaderMode(mode);
        lightFragment.readerActivity.setNightMode(mode);
        lightFragment.readerActivity.backgroundAlpha(mode);
        lightFragment.currentModeLight(true);
        EventTracker.trackClick(lightFragment, lightFragment.getItemTag(R.id.menu_mode_check_box));

    }
}
