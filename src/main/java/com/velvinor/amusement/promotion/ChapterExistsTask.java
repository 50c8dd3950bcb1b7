/*
 * Logs the result of an HTTP request made for one app under a "track" tag: success decodes the
 * response bytes with the platform default charset and logs them with the package name, failure
 * logs the error code, and no state changes.
 */
package com.velvinor.amusement.promotion;

import com.velvinor.amusement.ui.AppItemInfo;
import com.belderix.iydtools.app.HttpRequest;
import com.belderix.iydtools.utils.Logger;

class ChapterExistsTask implements HttpRequest.Callback {
    final AmusementDownloadManager manager;
    final AppItemInfo appInfo;


    ChapterExistsTask(AmusementDownloadManager manager, AppItemInfo appInfo) {
        this.manager = manager;
        this.appInfo = appInfo;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        Logger.d("biddingos track" + this.appInfo.packageName + " success" + new String(bytes));
    }

    @Override
    public void onFailure(int code) {
        Logger.d("biddingos track" + this.appInfo.packageName + "fail" + code);
    }
}
