/*
 * Runnable that, once an APK file is ready, builds its install intent through the downloader's
 * action, shows a notification keyed by the update URL's hash code, and can launch the install at
 * once.
 */
package com.belderix.iyd.iydaction.app;

import android.content.Intent;

import java.io.File;

class ApkInstallReadyRunnable implements Runnable {

    final File apkFile;
    final ApkDownloader downloader;

    ApkInstallReadyRunnable(ApkDownloader downloader, File apkFile) {
        this.downloader = downloader;
        this.apkFile = apkFile;
    }

    @Override
    public void run() {
        Intent intent = downloader.action.getApkIntent(apkFile);
        downloader.action.mIydApp.getDownloadManager().showNotification(downloader.event.updateInfo.getUrl().hashCode(), "新版已经准备好，马上安装有惊喜！", 100, intent);
        // The install screen is opened directly only when the downloader asks for it; otherwise
        // the notification alone carries the intent.
        if (downloader.openAfterInstall) {
            downloader.action.mIydApp.startActivity(intent);
        }
    }

}
