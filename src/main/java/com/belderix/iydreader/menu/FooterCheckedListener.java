package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Shows or hides the page footer (page number, battery, time).
 */
class FooterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MoreDetailFragment fragment;

    FooterCheckedListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        EventTracker.track(fragment, fragment.getItemTag(button.getId()));
        fragment.readerActivity.readerMenu.setFooterEnabled(isChecked);
    }
}
