/*
 * Confirms a pending batch download. It logs the click, starts the download service, hands the
 * activity's pendingDownloads to the shared CartoonDownloadManager instance, then closes the
 * popup.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcartoonreader.utils.CartoonDownloadManager;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.utils.EventTracker;

class ConfirmOkClickListener implements View.OnClickListener {

    final IydCartoonReaderActivity activity;
    final IydConfirmPop pop;

    ConfirmOkClickListener(final IydCartoonReaderActivity activity0, final IydConfirmPop pop) {
        activity = activity0;
        this.pop = pop;
    }

    public void onClick(View view) {
        // The click is tagged by the clicked view's id together with this listener's simple class
        // name.
        EventTracker.trackClick(activity.getItemTag(Integer.valueOf(view.getId())), this.getClass().getSimpleName());
        activity.startDownloadService();
        CartoonDownloadManager.getInstance().addTasks(activity.pendingDownloads);
        pop.dismiss();
    }
}
