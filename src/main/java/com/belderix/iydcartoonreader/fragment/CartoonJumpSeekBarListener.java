/*
 * Runs after the user lets go of the jump dialog's seek bar. It jumps the current chapter to the
 * chosen page and enables reset so the move can be undone. It then shows one-based progress text
 * and logs under the jump progress id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.SeekBar;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final CartoonJumpFragment fragment;

    CartoonJumpSeekBarListener(CartoonJumpFragment cartoonjumpfragment) {
        fragment = cartoonjumpfragment;
    }

    /**
     * Progress changes while dragging are ignored; the jump happens only once tracking stops.
     */
    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        fragment.resetButton.setEnabled(true);
        int i = seekbar.getProgress();
        int k = fragment.chapterManager.getCurrentPosition();
        CartoonChapter cartoonchapter = fragment.chapterManager.chapterAt(k);
        fragment.chapterManager.jumpToChapter(cartoonchapter.getChapterId(), i);
        // The bar counts from 0, so progress 7 on a bar with a max of 29 reads 8/30.
        int j = seekbar.getMax() + 1;
        fragment.progressText.setText((new StringBuilder()).append(i + 1).append("/").append(j).toString());
        EventTracker.trackClick(fragment, fragment.getItemTag(
                Integer.valueOf(R.id.jump_progress)));
    }
}
