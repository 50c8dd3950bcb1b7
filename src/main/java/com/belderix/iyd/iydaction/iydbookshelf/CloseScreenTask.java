package com.belderix.iyd.iydaction.iydbookshelf;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;

import okhttp3.Response;

/**
 * Downloads the apk a shelf ad offers to path and hands it to the system installer when it is
 * complete; a failed download is only reported.
 */
class CloseScreenTask extends DownloadCallback {
    final OpenAdBookAction action;
    final String apkName;

    CloseScreenTask(OpenAdBookAction action, String path, boolean resumable, String apkName) {
        super(path, resumable, apkName);
        this.action = action;
        this.apkName = apkName;
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        try {
            action.mIydApp.startActivity(FileUtils.getInstallIntent(action.mIydApp, file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ToastUtil.showShort(action.mIydApp, apkName + ": " + message);
    }
}
