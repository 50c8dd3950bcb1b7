/*
 * Turns the cartoon read-mode option on. It saves true under the CARTOON_READ_MODE_CLICK
 * preference, tells the reader activity to apply that mode at the fragment's current position,
 * selects page mode 1, and records the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class ReadModeOnClickListener implements View.OnClickListener {

    final CartoonMenuSettingFragment fragment;

    ReadModeOnClickListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The preference is saved before the reader is told, so the stored value already matches
        // when applyReadMode runs.
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, true);
        fragment.readerActivity.applyReadMode(true, fragment.currentPosition);
        fragment.selectPageMode(1);
        EventTracker.trackClick(fragment,
                fragment.getItemTag(v.getId()));
    }
}
