/*
 * Undoes a move of the jump dialog's seek bar. It restores the bar to lastProgress, redraws the
 * one-based page text, and jumps the current chapter back to that page.
 */
package com.belderix.iydcartoonreader.fragment;

import android.util.Log;
import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpResetListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpResetListener(CartoonJumpFragment cartoonjumpfragment) {
        fragment = cartoonjumpfragment;
    }

    @Override
    public void onClick(View view) {
        // When the bar already sits at lastProgress, only the click log runs. The reset button is
        // disabled once the bar is restored, so the reset cannot repeat.
        if (fragment.seekBar.getProgress() != fragment.lastProgress) {
            fragment.resetButton.setEnabled(false);
            fragment.seekBar.setProgress(fragment.lastProgress);
            // The text is one-based on both sides: lastProgress 4 with a max of 19 shows 5/20.
            fragment.progressText.setText((new StringBuilder()).append(fragment.lastProgress + 1).append("/").append(fragment.seekBar.getMax() + 1).toString());
            Log.e("lastposition", (new StringBuilder()).append("").append(fragment.lastProgress).toString());
            int i = fragment.chapterManager.getCurrentPosition();
            // The chapter to jump within is the one the manager returns for its current position.
            CartoonChapter cartoonchapter = fragment.chapterManager.chapterAt(i);
            // The stored chapter progress is lastProgress; a negative lastProgress stores 0.
            if (fragment.lastProgress >= 0)
                fragment.chapterManager.jumpToChapter(cartoonchapter.getChapterId(),
                        fragment.lastProgress);
            else
                fragment.chapterManager.jumpToChapter(cartoonchapter.getChapterId(),
                        0);
        }
        EventTracker.trackClick(fragment, fragment.getItemTag(
                Integer.valueOf(view.getId())));
    }
}
