/*
 * Persists the footer switch and applies it to the reader at its current position right away, then
 * records the change.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class FooterLayoutCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartoonMenuSettingFragment settingFragment;

    FooterLayoutCheckListener(CartoonMenuSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference is written first, so the stored value already matches the switch before
        // the reader is updated.
        PrefUtil.putBoolean(SPKey.CARTOON_READER_LAYOUT_FOOTER, isChecked);
        settingFragment.readerActivity.setFooterVisible(isChecked, settingFragment.readerActivity.getCurrentPosition());
        EventTracker.trackClick(settingFragment, settingFragment.getItemTag(R.id.more_detail_footer));
    }
}
