package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Opens the automatic buying settings.
 */
class BuySettingClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    BuySettingClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.dismiss();
        fragment.readerActivity.showFragment(BuySettingFragment.class.getName(), BuySettingFragment.class);
    }
}
