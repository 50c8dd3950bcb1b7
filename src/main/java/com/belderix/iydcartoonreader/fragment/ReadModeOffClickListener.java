/*
 * Turns the cartoon read-mode option off. It saves false under the CARTOON_READ_MODE_CLICK
 * preference, tells the reader activity to apply that mode at the fragment's current position,
 * selects page mode 0, and records the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class ReadModeOffClickListener implements View.OnClickListener {

    final CartoonMenuSettingFragment fragment;

    ReadModeOffClickListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The preference is saved before the reader is told, so the stored value already matches
        // when applyReadMode runs.
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        fragment.readerActivity.applyReadMode(false, fragment.currentPosition);
        fragment.selectPageMode(0);
        EventTracker.trackClick(fragment,
                fragment.getItemTag(v.getId()));
    }
}
