/*
 * Download callback for APKs requested by JsDownLoadAction. It shows a toast on failure, updates a
 * progress notification while data arrives, and on success marks the notification complete and
 * starts the installer. The url's hash code is the notification id, so progress and completion
 * update the same notification.
 */
package com.belderix.iyd.iydaction;

import android.content.Intent;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;

import java.io.File;

import okhttp3.Response;

class ApkDownloadCallback extends DownloadCallback {
    final JsDownLoadAction action;
    final String url;
    final String fileName;

    ApkDownloadCallback(JsDownLoadAction action, String tPath, String url, String fileName) {
        super(tPath);
        this.action = action;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        ToastUtil.showLong(action.mIydApp, action.mIydApp.getResources().getString(R.string.down4));
        Logger.i("jsDownLoad:onFailure:" + s);
    }

    @Override
    public void onProgress(long l, long l1) {
        // The percentage is l times 100 divided by l1 in double arithmetic, then cut to an int;
        // 512 and 2048 give 25.
        action.mIydApp.getDownloadManager().updateProgress(url.hashCode(), fileName + " 下载中 ", (int) (((double) l) * 100 / ((double) l1)));

    }

    // Marks the notification done and opens the installer for the downloaded APK.
    @Override
    public void onSuccess(int i, Response response, File file) {
        Logger.i("jsDownLoad:onSuccess:" + i);
        Intent intent = FileUtils.getInstallIntent(action.mIydApp, file);
        action.mIydApp.getDownloadManager().showNotification(url.hashCode(), fileName + action.mIydApp.getResources().getString(R.string.down3), 100, null);
        action.mIydApp.startActivity(intent);
    }
}
