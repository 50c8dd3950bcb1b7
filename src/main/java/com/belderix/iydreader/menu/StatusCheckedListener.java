package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Shows or hides the system status bar while reading.
 */
class StatusCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MoreDetailFragment fragment;

    StatusCheckedListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        EventTracker.track(fragment, fragment.getItemTag(button.getId()));
        fragment.readerActivity.setStatusMore(isChecked);
    }
}
