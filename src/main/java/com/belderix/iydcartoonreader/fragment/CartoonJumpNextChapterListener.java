/*
 * Advances the jump dialog to the following chapter. At the last chapter it instead requests that
 * chapter's download and closes the dialog. In every case it re-enables the previous button,
 * disables reset and clears lastProgress.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpNextChapterListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpNextChapterListener(CartoonJumpFragment cartoonjumpfragment) {
        fragment = cartoonjumpfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.previousButton.setEnabled(true);
        fragment.resetButton.setEnabled(false);
        fragment.lastProgress = 0;
        int i = fragment.chapterManager.getCurrentPosition();
        // The manager's current page position is mapped to a chapter index j, and i is then reused
        // to hold the chapter count.
        int j = fragment.chapterManager.chapterOfPage(i);
        i = fragment.chapterManager.getChapterList().size();
        String s;
        CartoonChapter cartoonchapter;
        // With 10 chapters and j = 9, the last-chapter branch runs. With j = 4, the chapter at
        // index 5 is opened at page 0 and the progress display is refreshed.
        if (j == i - 1) {
            s = ((CartoonChapter) fragment.chapterManager.getChapterList().get(j)).chapterId;
            fragment.chapterManager.requestChapterDownload(s);
            fragment.dismiss();
        } else {
            j++;
            if (j < i) {
                cartoonchapter = (CartoonChapter) fragment.chapterManager.getChapterList().get(j);
                fragment.chapterManager.jumpToChapter(cartoonchapter.getChapterId(), 0);
                fragment.refreshProgress(cartoonchapter, 0);
            }
        }
        EventTracker.trackClick(fragment, fragment.getItemTag(
                Integer.valueOf(view.getId())));
    }
}
