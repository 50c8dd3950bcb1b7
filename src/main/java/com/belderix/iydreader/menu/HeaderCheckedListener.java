package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Shows or hides the page header (chapter title).
 */
class HeaderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MoreDetailFragment fragment;

    HeaderCheckedListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        EventTracker.track(fragment, fragment.getItemTag(button.getId()));
        fragment.readerActivity.readerMenu.setHeaderEnabled(isChecked);
    }
}
