/*
 * Click handler for a view in the batch-download screen: it calls close on the owning
 * BatchDownloadManageFragment, then records the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BatchDownloadActionListener implements View.OnClickListener {

    final BatchDownloadManageFragment fragment;

    BatchDownloadActionListener(BatchDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.close();

        // The analytics tag is looked up by the clicked view's id, so views sharing this listener
        // are still told apart in the tracking data.
        EventTracker.trackClick(fragment,
                fragment.getItemTag(v.getId()));
    }
}
