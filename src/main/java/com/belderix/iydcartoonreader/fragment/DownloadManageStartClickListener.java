/*
 * Handles the bottom start button of the download-management screen, and does nothing while the
 * button is disabled. When editMode is 0, it queues a DownloadTask for every chapter with the
 * batch fragment's book path, name and id, marks each chapter with state 2, refreshes the
 * downloading grid and flips the bottom buttons. In any other mode, it deletes the selected
 * chapters.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonDownloadManager.DownloadTask;
import com.belderix.iydtools.utils.EventTracker;

class DownloadManageStartClickListener implements View.OnClickListener {

    final DownloadManageFragment fragment;

    DownloadManageStartClickListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The isEnabled check makes clicks on a disabled start button do nothing, including the
        // delete path.
        if (fragment.startButton.isEnabled()) {
            if (fragment.editMode == 0) {
                for (CartoonChapter chapter : fragment.chapters) {
                    DownloadTask task = new DownloadTask(chapter,
                            fragment.batchFragment.bookPath, fragment.batchFragment.bookName, fragment.batchFragment.bookId);
                    fragment.downloadManager.addTask(task);
                    // State 2 is the same value the downloading click listener writes when it
                    // queues one chapter; any value above 0 makes a later tap on that chapter
                    // cancel it.
                    fragment.chapterStates.put(chapter.chapterId, 2);
                }
                fragment.downloadingAdapter.setChapters(fragment.chapters);
                // Start is disabled and stop enabled, the reverse of what the stop listener sets.
                fragment.secondaryButton.setEnabled(false);
                fragment.startButton.setEnabled(false);
                fragment.stopButton.setEnabled(true);

                EventTracker
                        .trackClick(DownloadManageFragment.class,
                                fragment.getItemTag("downloadManager_bottom_allstart",
                                        v.getId()));
            } else {
                fragment.deleteSelectedChapters();

                EventTracker.trackClick(DownloadManageFragment.class,
                        fragment.getItemTag("downloadManager_bottom_delete", v.getId()));
            }
        }
    }
}
