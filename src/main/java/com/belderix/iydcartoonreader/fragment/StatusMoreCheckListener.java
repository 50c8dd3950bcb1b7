/*
 * Passes the status switch's new checked state straight to the reader activity and records the
 * change; unlike the footer switch, nothing is stored in preferences here.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class StatusMoreCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartoonMenuSettingFragment settingFragment;

    StatusMoreCheckListener(CartoonMenuSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingFragment.readerActivity.setStatusMore(isChecked);
        EventTracker.trackClick(settingFragment, settingFragment.getItemTag(R.id.more_detail_status));
    }

}
