/*
 * Applies one preset brightness level, fixed when the listener is built, to the reader and marks
 * that level as selected in the settings menu.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class BrightnessClickListener implements View.OnClickListener {
    final CartoonMenuSettingFragment settingFragment;
    final int brightness;

    BrightnessClickListener(CartoonMenuSettingFragment settingFragment, int brightness) {
        this.settingFragment = settingFragment;
        this.brightness = brightness;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(settingFragment, settingFragment.getItemTag(v.getId()));
        // Only the third brightness button hides its marker dot and stores false under that
        // preference key.
        if (v.getId() == R.id.bg_light_bt3) {
            settingFragment.bgLightPoint.setVisibility(View.GONE);
            PrefUtil.putBoolean(SPKey.CARTOON_READ_MORE_LIGHT_POINT, false);
        }
        // A failure to set the brightness is only logged, so the selection below is still updated.
        try {
            settingFragment.readerActivity.setBackgroundLight(brightness);
        } catch (Exception e) {
            Logger.log("无法调节亮度");
        }
        settingFragment.selectBgLight(brightness);
    }

}
