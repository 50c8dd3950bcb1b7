package com.belderix.iyd.iydaction.app;

import com.belderix.iydcore.event.update.ApkDownloadEvent;
import com.belderix.iydtools.net.DownloadCallback;

import java.io.File;

import okhttp3.Response;

/**
 * Downloads the update apk: progress goes to the update screen (tag 5) and the notification;
 * when done the apk is offered for installing (and opened at once when the screen asked so).
 */
class ApkDownloader extends DownloadCallback {
    final UpdateAppAction action;
    final ApkDownloadEvent event;
    final boolean openAfterInstall;
    private int lastProgress = -1;

    ApkDownloader(UpdateAppAction action, ApkDownloadEvent event, String path) {
        super(path);
        this.action = action;
        this.event = event;
        this.openAfterInstall = event.openAfterInstall;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        if (totalSize <= 0) {
            return;
        }
        int progress = (int) (bytesWritten * 100 / totalSize);
        if (progress != lastProgress) {
            lastProgress = progress;
            action.mIydApp.getDownloadManager().updateProgress(event.updateInfo.getUrl().hashCode(), "新版下载中", progress);
            post(5, progress);
        }
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        post(ApkDownloadEvent.SUCCESS, 100);
        action.mMainHandler.post(new ApkInstallReadyRunnable(this, file));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.mIydApp.getDownloadManager().stopTask(event.updateInfo.getUrl().hashCode());
        post(ApkDownloadEvent.FAIL, 0);
    }

    private void post(int tag, int progress) {
        ApkDownloadEvent state = new ApkDownloadEvent(event.sourceClass, event.updateInfo, event.openAfterInstall, event.mandatory);
        state.tag = tag;
        state.progress = progress;
        action.mEventBus.post(state);
    }
}
