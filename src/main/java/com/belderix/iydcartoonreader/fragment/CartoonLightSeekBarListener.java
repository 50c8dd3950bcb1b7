/*
 * Drives reader brightness from the light dialog's seek bar. Touching the bar switches the dialog
 * to custom light, and every progress change applies the bar's value. Releasing the bar applies
 * the value once more and logs the click under the light progress id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.SeekBar;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class CartoonLightSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final CartoonLightFragment fragment;

    CartoonLightSeekBarListener(CartoonLightFragment cartoonlightfragment) {
        fragment = cartoonlightfragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // The value is read from the bar itself rather than from the i argument.
        fragment.reader.setBrightness(seekbar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        fragment.setAsCustomLight();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        fragment.reader.setBrightness(seekbar.getProgress());
        EventTracker.trackClick(fragment, fragment.getItemTag(
                Integer.valueOf(R.id.light_progress)));
    }
}
