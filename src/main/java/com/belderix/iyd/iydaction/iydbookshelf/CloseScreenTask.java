package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.utils.ChannelUtils;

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
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(action.mIydApp, ChannelUtils.getPackageName() + ".amuse.provider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            action.mIydApp.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ToastUtil.showShort(action.mIydApp, apkName + ": " + message);
    }
}
