/*
 * Click handler that switches the batch-download fragment to tab index 0, then records a click
 * tagged by the clicked view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BatchDownloadModeAllListener implements View.OnClickListener {

    final BatchDownloadManageFragment fragment;

    BatchDownloadModeAllListener(BatchDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTab(0);

        // Tracking runs after showTab, so the click is recorded even though the tab has already
        // changed.
        EventTracker.trackClick(fragment,
                fragment.getItemTag(v.getId()));
    }
}
