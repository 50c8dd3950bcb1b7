/*
 * Opens the purchase settings screen from the reader settings menu, recording the click first and
 * then asking the reader activity to add that fragment with right-side enter and exit animations.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

/**
 * 购买设置入口
 */
class BuySettingClickListener implements View.OnClickListener {
    final CartoonMenuSettingFragment settingFragment;

    BuySettingClickListener(CartoonMenuSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(settingFragment, settingFragment.getItemTag(v.getId()));
        settingFragment.readerActivity.addFragment(BuySettingFragment.class.getName(),
                BuySettingFragment.class, null, R.anim.anim_in_right, R.anim.anim_out_right);
    }

}
