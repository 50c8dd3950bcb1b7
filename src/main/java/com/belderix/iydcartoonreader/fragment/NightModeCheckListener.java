/*
 * Switches the reader between day and night from the main menu's check box, where checked means
 * night, then calls currentModeLight and records the change.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class NightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartoonMenuFragment menuFragment;

    NightModeCheckListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isDayMode on the menu fragment is updated first; both branches then send one value to
        // night mode and background alpha alike, so checking the box sends 1 to each.
        menuFragment.isDayMode = !isChecked;
        // 0: day mode, 1: night mode
        if (menuFragment.isDayMode) {
            menuFragment.readerActivity.setNightMode(0);
            menuFragment.readerActivity.backgroundAlpha(0);
        } else {
            menuFragment.readerActivity.setNightMode(1);
            menuFragment.readerActivity.backgroundAlpha(1);
        }
        menuFragment.currentModeLight(true);
        EventTracker.trackClick(menuFragment, menuFragment.getItemTag(R.id.reader_menu_mode_box));
    }
}
