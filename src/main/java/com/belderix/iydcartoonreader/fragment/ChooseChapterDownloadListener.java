/*
 * Handles the download button of the chapter-picker screen. It gathers the chapters selected in
 * the grid, clears that selection and resets both buttons. It then either posts a
 * ChapterDownloadEvent for the book, when any picked chapter is not yet downloaded, or hands the
 * chapters straight to the batch fragment's download list and shows tab 1. selectedChapters is
 * keyed by grid index, which must match the chapterGrid child positions.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.event.download.ChapterDownloadEvent;
import com.belderix.iydcore.event.result.DownloadResultEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

import java.util.ArrayList;
import java.util.List;

class ChooseChapterDownloadListener implements View.OnClickListener {

    final ChooseChapterDownloadFragment fragment;

    ChooseChapterDownloadListener(ChooseChapterDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The loading dialog opens before any work; only the no-download branch below dismisses it
        // in this method.
        fragment.activity.showLoadingDialog(fragment.getString(R.string.str_connect), false);

        final List<String> chapterIds = new ArrayList<String>();
        final List<CartoonChapter> chapters = new ArrayList<CartoonChapter>();
        boolean needDownload = false;
        // Each key is a grid index, so it both fetches the chapter and locates the grid cell whose
        // selected look is cleared. With an empty selection the loop does nothing, needDownload
        // stays false, and an empty list goes to updateDownloadList.
        for (int index : fragment.selectedChapters.keySet()) {
            chapterIds.add(fragment.selectedChapters.get(index).chapterId);
            fragment.chapterGrid.getChildAt(index).setSelected(false);
            chapters.add(fragment.selectedChapters.get(index));
            // A single chapter that is not downloaded is enough to send the whole id list,
            // including chapters already downloaded, in the download event.
            if (!fragment.selectedChapters.get(index).downloaded) {
                needDownload = true;
            }
        }
        // The selection is emptied only after the loop has finished reading it.
        fragment.selectedChapters.clear();
        fragment.downloadButton.setText(R.string.choose_download);
        fragment.downloadButton.setEnabled(false);

        if (needDownload) {
            // The event carries the activity's class name and the result event's class name as
            // strings.
            final String activityName = fragment.activity.getClass()
                    .getName();
            final String eventName = DownloadResultEvent.class.getName();
            Logger.d("jdoe ChooseChapterDownload" + fragment.batchFragment.bookStringId);
            ChapterDownloadEvent event = new ChapterDownloadEvent(
                    fragment.batchFragment.bookStringId, chapterIds, false, activityName, eventName);
            fragment.mEvent.post(event);
        } else {
            // When every picked chapter is already downloaded, no event is posted; the chapters go
            // straight to the batch fragment, which switches to tab 1 before the dialog is
            // dismissed.
            fragment.batchFragment.updateDownloadList(chapters);
            fragment.batchFragment.showTab(1);
            fragment.activity.dismissLoadingDialog();
        }

        chapters.clear();

        // Select-all is reset because the selection is now empty.
        fragment.allSelected = false;
        fragment.selectAllButton.setText(fragment.getString(R.string.choose_select_all));

        fragment.chapterGrid.invalidate();

        EventTracker.trackClick(fragment,
                fragment.getItemTag(v.getId()));
    }
}
