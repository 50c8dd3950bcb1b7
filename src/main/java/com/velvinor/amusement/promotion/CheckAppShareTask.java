/*
 * Download callback for one app, with the file name passed to the superclass. Failures and
 * progress go to the manager, keyed by package name. On success, the manager's onDownloaded runs
 * with the app info, an app_download event is tracked under AmusementCenterActivity with the app
 * id, and the manager marks the package installed.
 */
package com.velvinor.amusement.promotion;

import com.velvinor.amusement.ui.AmusementCenterActivity;
import com.velvinor.amusement.ui.AppItemInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

import okhttp3.Response;

class CheckAppShareTask extends com.belderix.iydtools.net.DownloadCallback {
    final AmusementDownloadManager manager;
    final AppItemInfo appInfo;

    CheckAppShareTask(AmusementDownloadManager manager, String fileName, AppItemInfo appInfo) {
        super(fileName);
        this.manager = manager;
        this.appInfo = appInfo;
    }

    @Override
    public void onFailure(int code, String errMsg, Throwable throwable) {
        this.manager.reportFailure(code, errMsg, this.appInfo.packageName);
        Logger.d("biddingos download app fail" + code + ";" + errMsg);
    }

    @Override
    public void reportProgress(long progress, long totalLength, long spinms) {
        // The superclass handles progress first; the manager then gets the same three values plus
        // the package name.
        super.reportProgress(progress, totalLength, spinms);
        this.manager.reportProgress(progress, totalLength, spinms, this.appInfo.packageName);
        Logger.d("biddingos download app" + this.appInfo.packageName + ":" + StorageUtil.getBasePath() + this.appInfo.packageName);
    }

    @Override
    public void onSuccess(int code, Response response, File file) {
        this.manager.onDownloaded(this.appInfo);
        EventTracker.track(AmusementCenterActivity.class, "app_download", this.appInfo.appId);
        this.manager.markInstalled(this.appInfo.packageName);
        Logger.d("biddingos download app success" + this.appInfo.packageName + this.appInfo.appId);
    }

}
