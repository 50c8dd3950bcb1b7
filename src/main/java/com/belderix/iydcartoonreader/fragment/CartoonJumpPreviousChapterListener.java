/*
 * Moves the jump dialog back one chapter and opens it at page 0. It also resets lastProgress to 0,
 * enables the next button and disables reset.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpPreviousChapterListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpPreviousChapterListener(CartoonJumpFragment cartoonjumpfragment) {
        fragment = cartoonjumpfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextButton.setEnabled(true);
        fragment.resetButton.setEnabled(false);
        fragment.lastProgress = 0;
        int i = fragment.chapterManager.getCurrentPosition();
        int j = fragment.chapterManager.chapterOfPage(i);
        // At chapter index 0, a short toast is shown and the previous button is disabled, so the
        // first chapter cannot step further back.
        if (j == 0) {
            ToastUtil.showShort(fragment.getActivity().getApplication(), "\u524D\u9762\u6CA1\u6709\u7AE0\u8282\u4E86");
            fragment.previousButton.setEnabled(false);
        } else {
            // With j = 3, the chapter at index 2 is opened at page 0 and the progress display is
            // refreshed for it.
            int k = j - 1;
            if (k >= 0) {
                CartoonChapter cartoonchapter = (CartoonChapter) fragment.chapterManager.getChapterList().get(k);
                fragment.chapterManager.jumpToChapter(cartoonchapter.getChapterId(), 0);
                fragment.refreshProgress(cartoonchapter, 0);
            }
        }
        EventTracker.trackClick(fragment, fragment.getItemTag(
                Integer.valueOf(view.getId())));
    }
}
