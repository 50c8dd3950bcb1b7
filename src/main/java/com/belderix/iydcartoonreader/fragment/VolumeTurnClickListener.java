/*
 * Chooses volume option 0, the counterpart of the sound option's 1: it stores it under
 * READER_MORE_VOLUME, marks it selected in the settings menu and records the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class VolumeTurnClickListener implements View.OnClickListener {
    final CartoonMenuSettingFragment settingFragment;

    VolumeTurnClickListener(CartoonMenuSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        PrefUtil.putInt(SPKey.READER_MORE_VOLUME, 0);
        settingFragment.selectVolume(0);
        EventTracker.trackClick(settingFragment, settingFragment.getItemTag(R.id.volume_turn));
    }

}
