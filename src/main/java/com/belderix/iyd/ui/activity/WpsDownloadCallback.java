/*
 * Handles the wps_plugin download. Each outcome is logged through the activity and reported as a
 * PluginStateEvent, and success also starts package installation for the downloaded file. Progress
 * is reported as a percentage, failure shows a toast and posts "failure", and success posts
 * "notInstall" before launching the installer.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.PluginStateEvent;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.utils.ChannelUtils;

import java.io.File;

import okhttp3.Response;

class WpsDownloadCallback extends DownloadCallback {
    final PluginCentricActivity activity;

    WpsDownloadCallback(PluginCentricActivity pluginCentricActivity, String filePath, boolean resumable, String tag) {
        super(filePath, resumable, tag);
        this.activity = pluginCentricActivity;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        this.activity.println(new StringBuilder().append("wps下载失败:").append(statusCode).toString());
        ToastUtil.showShort(this.activity.mApp, this.activity.getString(R.string.str_main_book_download_fail));
        this.activity.mEvent.post(new PluginStateEvent("wps_plugin", "failure"));
    }

    @Override
    public void onProgress(long bytesRead, long contentLength) {
        super.onProgress(bytesRead, contentLength);
        // Long arithmetic avoids overflow before dividing. For example, 3 MB of 12 MB gives 25,
        // and an unknown or zero length gives 0.
        int i = contentLength > 0 ? (int) ((bytesRead * 100) / contentLength) : 0;
        this.activity.println(new StringBuilder().append("wps下载进度：").append(i).toString());
        this.activity.mEvent.post(new PluginStateEvent("wps_plugin", "progress", i));
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        this.activity.println(new StringBuilder().append("wps下载成功:").append(statusCode).toString());
        Intent intent;
        this.activity.mEvent.post(new PluginStateEvent("wps_plugin", "notInstall"));
        ToastUtil.showShort(this.activity.mApp, this.activity.getString(R.string.str_main_plugin_download_wps_success));
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(this.activity, ChannelUtils.getPackageName() + ".amuse.provider", file);
            intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions take the plain file URI with the package-archive MIME type, and
            // NEW_TASK is added to the launch.
            intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        this.activity.startActivity(intent);
    }
}
