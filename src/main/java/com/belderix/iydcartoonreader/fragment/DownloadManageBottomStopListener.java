/*
 * Handles the bottom stop button of the download-management screen, which does one of two things
 * depending on editMode. When editMode is 0, it stops all downloads, clears every per-chapter
 * state, refreshes the downloading grid and flips the bottom buttons. In any other mode, it asks
 * the fragment to clear the selected chapters. Each branch records the click under its own tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DownloadManageBottomStopListener implements View.OnClickListener {

    final DownloadManageFragment fragment;

    DownloadManageBottomStopListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.editMode == 0) {
            fragment.downloadManager.stopAll();
            // These button states are the reverse of what the start listener sets, so stop and
            // start are never enabled together after either click.
            fragment.stopButton.setEnabled(false);
            fragment.secondaryButton.setEnabled(true);
            fragment.startButton.setEnabled(true);
            // With chapterStates emptied, every chapter reads as having no state, which the
            // downloading click listener treats as not running.
            fragment.chapterStates.clear();
            fragment.downloadingAdapter.setChapters(fragment.chapters);

            EventTracker.trackClick(DownloadManageFragment.class,
                    fragment.getItemTag("downloadManager_bottom_allstop", v.getId()));
        } else {
            fragment.clearSelectedChapters();

            EventTracker.trackClick(DownloadManageFragment.class,
                    fragment.getItemTag("downloadManager_bottom_clear", v.getId()));
        }
    }
}
