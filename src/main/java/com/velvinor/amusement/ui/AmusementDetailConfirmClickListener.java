/*
 * Acts on the confirm button of a popup on the detail screen: starts downloading the shown app,
 * closes the popup, marks the app as downloading (state 2) and refreshes the detail view.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.belderix.iydcore.pop.IydConfirmPop;

class AmusementDetailConfirmClickListener implements android.view.View.OnClickListener {
    final AmusementDetailActivity activity;
    final IydConfirmPop pop;
    /**
     * When true, the package's cache entry is also updated with false, as the not-downloaded path
     * does when it downloads directly on wifi.
     */
    final boolean removePackage;

    AmusementDetailConfirmClickListener(AmusementDetailActivity activity, IydConfirmPop iydconfirmpop, boolean flag) {
        this.activity = activity;
        pop = iydconfirmpop;
        removePackage = flag;
    }

    @Override
    public void onClick(View view) {
        AmusementDownloadManager.getInstance(activity.getApp()).startDownload(activity.appInfo);
        pop.dismiss();
        // State is set before refreshDownloadState, which runs last, so any refresh that reads
        // appInfo.state sees 2.
        activity.appInfo.state = 2;
        if (removePackage)
            AmusementCenterActivity.updateCacheEntry(activity.appInfo.packageName, false);
        activity.refreshDownloadState();
    }
}
