/*
 * Closes the settings menu, records the click under the tapped view's tag, then reports the reader
 * activity's item map as read at click time.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SettingItemMoreClickListener implements View.OnClickListener {
    final CartoonMenuSettingFragment settingFragment;

    SettingItemMoreClickListener(CartoonMenuSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        settingFragment.hideMenu();
        EventTracker.trackClick(settingFragment, settingFragment.getItemTag(v.getId()));
        EventTracker.reportItemMap(settingFragment.readerActivity, settingFragment.readerActivity.getItemMap());
    }

}
