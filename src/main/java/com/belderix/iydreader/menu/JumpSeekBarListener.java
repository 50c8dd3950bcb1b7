package com.belderix.iydreader.menu;

import android.widget.SeekBar;

/**
 * Shows the page under the bar while it moves and opens it when the bar is let go.
 */
class JumpSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final JumpFragment fragment;

    JumpSeekBarListener(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.showPage(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.jumpToPage(seekBar.getProgress());
    }
}
