/*
 * Toggles edit mode in the download-management screen and records the click, picking the tag from
 * the mode that results.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DownloadManageEditClickListener implements View.OnClickListener {

    final DownloadManageFragment fragment;

    DownloadManageEditClickListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleEditMode();
        // editMode is read after the toggle, so a result of 0 sends the
        // "downloadManager_bottom_edit" tag and any other value sends
        // "downloadManager_bottom_exit_edit".
        if (fragment.editMode == 0) {
            EventTracker.trackClick(DownloadManageFragment.class,
                    fragment.getItemTag("downloadManager_bottom_edit", v.getId()));
        } else {
            EventTracker.trackClick(
                    DownloadManageFragment.class,
                    fragment.getItemTag("downloadManager_bottom_exit_edit",
                            v.getId()));
        }
    }
}
