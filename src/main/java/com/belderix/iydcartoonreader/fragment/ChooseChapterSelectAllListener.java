/*
 * Toggles select-all in the chapter-picker screen. If everything is already marked selected, it
 * clears every selected cell and resets the buttons. Otherwise it selects each chapter of the
 * activity's current list whose pictures are not all local, switches the select-all label to its
 * cancel form and relabels the download button with the count. List index i is used as both the
 * selectedChapters key and the chapterGrid child index, so the grid must list chapters in
 * currentChapterList order.
 */
package com.belderix.iydcartoonreader.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

import java.util.List;

class ChooseChapterSelectAllListener implements View.OnClickListener {

    final ChooseChapterDownloadFragment fragment;

    ChooseChapterSelectAllListener(ChooseChapterDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Cancel path: only cells that are in selectedChapters are deselected, and the early
        // return keeps the select path from running.
        if (fragment.allSelected) {
            for (int index : fragment.selectedChapters.keySet()) {
                fragment.chapterGrid.getChildAt(index).setSelected(false);
            }
            fragment.selectedChapters.clear();
            fragment.allSelected = false;
            fragment.downloadButton.setEnabled(false);
            fragment.downloadButton.setText(R.string.choose_download);
            fragment.selectAllButton.setText(R.string.choose_select_all);
            fragment.chapterGrid.invalidate();

            EventTracker.trackClick(fragment,
                    fragment.getItemTag("choose_chapter_cancle_selectAll", v.getId()));

            return;
        }

        final List<CartoonChapter> chapters = fragment.activity.currentChapterList();
        final int chapterCount = chapters.size();
        // Chapters already selected are put again under the same index, which overwrites the
        // entry, so a repeated select-all never counts one twice.
        for (int i = 0; i < chapterCount; i++) {
            final CartoonChapter chapter = chapters.get(i);
            // Chapters whose pictures are all local are left out, so the grid cells for them keep
            // their current look.
            if (!chapter.isLocalPicsComplete()) {
                fragment.selectedChapters.put(i, chapters.get(i));
                fragment.chapterGrid.getChildAt(i).setSelected(true);
            }
        }
        // allSelected becomes true even when every chapter was complete and nothing was added.
        fragment.allSelected = true;
        fragment.selectAllButton.setText(R.string.choose_select_all_cancel);

        // The label has the same form and spans as in the per-cell listener: the first two
        // characters at 14dp, the rest at 12dp, all white, with the count in parentheses.
        if (!fragment.selectedChapters.isEmpty()) {
            fragment.downloadText = new SpannableString(
                    fragment.getString(R.string.note_share_download) + "("
                            + fragment.selectedChapters.size()
                            + fragment.getString(R.string.str_num) + ")");
            int length = fragment.downloadText.length();
            fragment.downloadText.setSpan(
                    new AbsoluteSizeSpan(14, true), 0, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.downloadText.setSpan(
                    new AbsoluteSizeSpan(12, true), 2, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.downloadText.setSpan(new ForegroundColorSpan(
                    Color.WHITE), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            fragment.downloadButton.setText(fragment.downloadText);
        }
        // The download button is enabled here whether or not anything was added to the selection.
        fragment.downloadButton.setEnabled(true);

        fragment.chapterGrid.invalidate();

        EventTracker.trackClick(fragment,
                fragment.getItemTag("choose_chapter_selectAll", v.getId()));

    }
}
