/*
 * Leaves edit mode in the download-management screen. It empties both selection collections,
 * toggles edit mode, refreshes the selection state, redraws both grids and dismisses the popup.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class DownloadManageClearSelectionListener implements View.OnClickListener {

    final DownloadManageFragment fragment;

    DownloadManageClearSelectionListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both selections are cleared before refreshSelectionState and the adapter refreshes, so
        // they see empty selections.
        fragment.selectedDownloaded.clear();
        fragment.selectedDownloading.clear();
        fragment.toggleEditMode();
        fragment.refreshSelectionState();
        fragment.downloadingAdapter.notifyDataSetChanged();
        fragment.downloadedAdapter.notifyDataSetChanged();
        fragment.putBookShelfPop.dismiss();
    }
}
