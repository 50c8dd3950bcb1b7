/*
 * Handles a tap on one cell of the downloading-chapters grid, acting on the fragment's editMode.
 * With editMode 0, the tap starts or cancels that chapter's download, going by its entry in
 * chapterStates. With editMode 1, the tap toggles the cell in selectedDownloading. The grid is
 * redrawn and the tap recorded in every mode. position must be the cell's index in
 * downloadingGrid.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonDownloadManager.DownloadTask;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class DownloadingChapterClickListener implements View.OnClickListener {

    final DownloadManageFragment.DownloadingChapterHolder adapter;
    final CartoonChapter chapter;
    final int position;

    DownloadingChapterClickListener(
            DownloadManageFragment.DownloadingChapterHolder adapter,
            CartoonChapter chapter, int position) {
        this.adapter = adapter;
        this.chapter = chapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Logger.d("gridView click:" + adapter.fragment.editMode);

        switch (adapter.fragment.editMode) {
            case 0:
                // A state above 0 counts as queued or running, so the tap sets it to 0 and cancels
                // the task. A missing entry or a value of 0 or less starts it: for example, a
                // first tap on a chapter with no entry stores 2 and queues a task, and a second
                // tap stores 0 and cancels it.
                if ((adapter.fragment.chapterStates.get(chapter.chapterId) != null)
                        && (adapter.fragment.chapterStates.get(chapter.chapterId) > 0)) {
                    adapter.fragment.chapterStates.put(chapter.chapterId, 0);
                    adapter.fragment.downloadManager.cancelTask(chapter.chapterId);
                } else {
                    adapter.fragment.chapterStates.put(chapter.chapterId, 2);
                    adapter.fragment.downloadManager.addTask(new DownloadTask(chapter,
                            adapter.fragment.batchFragment.bookPath, adapter.fragment.batchFragment.bookName, adapter.fragment.batchFragment.bookId));
                }
                adapter.fragment.downloadingAdapter
                        .notifyDataSetChanged();
                // The bottom bar is refreshed after each start or cancel, since these change
                // whether chapters are running.
                adapter.fragment.refreshBottomBar();
                break;
            case 1:
                // Membership in selectedDownloading decides the toggle, and the grid child at the
                // same position gets the matching selected look.
                if (adapter.fragment.selectedDownloading
                        .contains(position)) {
                    adapter.fragment.downloadingGrid.getChildAt(
                            position).setSelected(false);
                    adapter.fragment.selectedDownloading
                            .remove(position);
                } else {
                    adapter.fragment.downloadingGrid.getChildAt(
                            position).setSelected(true);
                    adapter.fragment.selectedDownloading.add(position);
                }
                adapter.fragment.refreshSelectionState();
                break;
            default:
                break;
        }

        // The invalidate runs for every mode.
        adapter.fragment.downloadingGrid.invalidate();
        String pageName = adapter.fragment.getClass().getSimpleName();
        EventTracker.trackEvent(pageName + "_downloadingchapter_" + position,pageName);
    }
}
