/*
 * Handles a tap on one cell of the downloaded-chapters grid, acting on the fragment's editMode.
 * With editMode 0, the chapter opens at page 0 and the batch screen closes. With editMode 1, the
 * tap toggles the cell's selected look and its entry in selectedDownloaded, then refreshes the
 * selection state. Any other mode does nothing but record the tap.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class DownloadedChapterClickListener implements View.OnClickListener {

    final DownloadManageFragment.DownloadedChapterHolder adapter;
    final CartoonChapter chapter;
    final int position;

    DownloadedChapterClickListener(
            DownloadManageFragment.DownloadedChapterHolder adapter,
            CartoonChapter chapter, int position) {
        this.adapter = adapter;
        this.chapter = chapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (adapter.fragment.editMode) {
            case 0:
                adapter.fragment.activity.jumpToChapter(chapter.chapterId, 0);
                adapter.fragment.batchFragment.close();
                break;
            case 1:
                // The view's own selected flag decides the toggle, so the view and
                // selectedDownloaded must start out in step.
                if (v.isSelected()) {
                    v.setSelected(false);
                    adapter.fragment.selectedDownloaded.remove(position);
                } else {
                    v.setSelected(true);
                    adapter.fragment.selectedDownloaded.add(position);
                }
                adapter.fragment.downloadedGrid.invalidate();
                adapter.fragment.refreshSelectionState();
                break;
            default:
                break;
        }
        // Tracking runs after the switch for every mode, with the grid position in the event name.
        String pageName = adapter.fragment.getClass().getSimpleName();
        EventTracker.trackEvent(pageName + "_downloadedchapter_" + position,pageName);
    }
}
