package com.belderix.iydreader.menu;

import android.widget.SeekBar;

/**
 * The transparency of the background picture, applied when the bar is let go.
 */
class PickerAlphaListener implements SeekBar.OnSeekBarChangeListener {
    final BgColorPickerFragment fragment;

    PickerAlphaListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.setPictureAlpha(seekBar.getProgress());
    }
}
