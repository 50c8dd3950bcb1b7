/*
 * Handles a tap on one chapter cell in the chapter-picker grid. A chapter whose pictures are all
 * local opens in the reader and the batch screen closes. Otherwise, unless the cell is in the
 * grid's local set, the tap toggles that grid index in selectedChapters, updates the select-all
 * and download buttons to match, and relabels the download button with the selected count. The
 * holder, chapter and position are fixed when the listener is built, so position must stay the
 * cell's index in chapterGrid.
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

class ChooseChapterItemClickListener implements View.OnClickListener {

    final ChooseChapterDownloadFragment.ChapterGridHolder adapter;
    final CartoonChapter chapter;
    final int position;

    ChooseChapterItemClickListener(
            ChooseChapterDownloadFragment.ChapterGridHolder adapter,
            CartoonChapter chapter, int position) {
        this.adapter = adapter;
        this.chapter = chapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Complete chapters open at page 0 and skip both selection and event tracking.
        if (chapter.isLocalPicsComplete()) {
            adapter.fragment.activity.jumpToChapter(chapter.chapterId, 0);
            adapter.fragment.batchFragment.close();
        } else {
            // Chapters already held locally cannot be selected
            if (!adapter.fragment.chapterGrid.getLocalChildViewSet()
                    .contains(position)) {
                // A null entry means this index is not yet selected, so the tap adds it; otherwise
                // the tap removes it.
                if (adapter.fragment.selectedChapters.get(position) == null) {
                    adapter.fragment.selectedChapters.put(position, chapter);
                    adapter.fragment.chapterGrid.getChildAt(position).setSelected(true);
                    adapter.fragment.downloadButton.setEnabled(true);

                    // After each addition the fragment checks whether everything selectable is now
                    // picked, and if so switches the select-all button to its cancel label.
                    if (adapter.fragment.allChaptersSelected()) {
                        adapter.fragment.allSelected = true;
                        adapter.fragment.selectAllButton.setText(R.string.choose_select_all_cancel);
                    }
                } else {
                    adapter.fragment.selectedChapters.remove(position);
                    adapter.fragment.chapterGrid.getChildAt(position)
                            .setSelected(false);
                    // When the last selection is removed, the download button returns to its plain
                    // label and is disabled; the count label below is skipped because the map is
                    // empty.
                    if (adapter.fragment.selectedChapters.isEmpty()) {
                        adapter.fragment.allSelected = false;
                        adapter.fragment.downloadButton.setText(R.string.choose_download);
                        adapter.fragment.downloadButton.setEnabled(false);
                    }
                    // Any removal means not everything is selected, so select-all is reset even
                    // when other chapters remain picked.
                    adapter.fragment.allSelected = false;
                    adapter.fragment.selectAllButton.setText(R.string.choose_select_all);
                }

                adapter.fragment.chapterGrid.invalidate();

                // The label is the note_share_download text followed by the selection count and
                // the str_num text in parentheses, so picking 3 chapters puts "(3" and str_num
                // before the closing bracket.
                if (!adapter.fragment.selectedChapters.isEmpty()) {
                    adapter.fragment.downloadText = new SpannableString(
                            adapter.fragment.getString(R.string.note_share_download)
                                    + "(" + adapter.fragment.selectedChapters.size()
                                    + adapter.fragment.getString(R.string.str_num) + ")");
                    int length = adapter.fragment.downloadText.length();
                    // The first two characters are sized 14dp (the true flag means
                    // density-independent units) and everything from index 2 to the end 12dp, so
                    // the label must be at least two characters long.
                    adapter.fragment.downloadText.setSpan(
                            new AbsoluteSizeSpan(14, true), 0, 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    adapter.fragment.downloadText.setSpan(
                            new AbsoluteSizeSpan(12, true), 2, length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The whole label, both size ranges included, is drawn white.
                    adapter.fragment.downloadText.setSpan(new ForegroundColorSpan(
                            Color.WHITE), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    adapter.fragment.downloadButton.setText(adapter.fragment.downloadText);
                }
            }
            // The event name joins the holder's simple class name, "_chooseChapter_" and the grid
            // index, and it is sent for every non-complete tap, including taps on cells in the
            // local set.
            String pageName = adapter.getClass().getSimpleName();
            EventTracker.trackEvent(pageName + "_chooseChapter_" + position,pageName);
        }
    }
}
