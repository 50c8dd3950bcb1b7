package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Maps the light panel's mode checkbox to a reader mode. Checked means night, unchecked means day.
 */
class LightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartoonLightFragment lightFragment;

    LightModeCheckListener(CartoonLightFragment lightFragment) {
        this.lightFragment = lightFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isDayMode is set before setReaderMode and currentModeLight run, so both see the new
        // value.
        lightFragment.isDayMode = !isChecked;
        // 0: day mode, 1: night mode
        if (lightFragment.isDayMode) {
            lightFragment.readerActivity.setReaderMode(0);
        } else {
            lightFragment.readerActivity.setReaderMode(1);
        }
        // This runs after the reader mode has been applied.
        lightFragment.currentModeLight(true);
        EventTracker.trackClick(lightFragment, lightFragment.getItemTag(R.id.menu_mode_check_box));

    }
}
