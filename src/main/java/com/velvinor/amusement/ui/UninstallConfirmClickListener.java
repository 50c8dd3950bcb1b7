/*
 * Confirms a download from a popup in a category fragment. It queues the item with the download
 * manager, closes the popup, updates the cache entry and marks the item 2 (downloading). It then
 * redraws by replacing the fragment adapter's items with appItems, matching the state-0 branch of
 * AppActionClickListener without its event.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.belderix.iydcore.pop.IydConfirmPop;

class UninstallConfirmClickListener implements View.OnClickListener {
    final AmusementFragment fragment;
    final AppItemInfo appInfo;
    final IydConfirmPop confirmPop;

    UninstallConfirmClickListener(AmusementFragment fragment, AppItemInfo appInfo, IydConfirmPop confirmPop) {
        this.fragment = fragment;
        this.appInfo = appInfo;
        this.confirmPop = confirmPop;
    }

    @Override
    public void onClick(View v) {
        AmusementDownloadManager.getInstance(fragment.centerActivity.getApp()).addDownload(appInfo);
        confirmPop.dismiss();
        AmusementCenterActivity.updateCacheEntry(appInfo.packageName, false);
        appInfo.state = 2;
        fragment.adapter.replaceItems(fragment.appItems);
    }
}
