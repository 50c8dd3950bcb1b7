/*
 * Closes the settings menu and reports the reader activity's item map, read at click time; unlike
 * its more-item counterpart it records no click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SettingItemMapClickListener implements View.OnClickListener {
    final CartoonMenuSettingFragment settingFragment;

    SettingItemMapClickListener(CartoonMenuSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        settingFragment.hideMenu();
        EventTracker.reportItemMap(settingFragment.readerActivity, settingFragment.readerActivity.getItemMap());
    }

}
