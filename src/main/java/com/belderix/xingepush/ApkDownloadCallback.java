/*
 * Handles a finished push-triggered download by posting a notification that opens the saved file.
 * PushNotificationReceiver builds it with a save path and a resume flag that go to
 * DownloadCallback, and onSuccess uses the receiver's mApp for the file URI and the HTTP client. A
 * failed download posts nothing.
 */
package com.belderix.xingepush;

import android.content.Intent;

import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.i.MimeTypeUtils;
import com.belderix.iydtools.net.DownloadCallback;

import java.io.File;

import okhttp3.Response;

/**
 * PushNotificationReceiver 内部使用的 apk 下载回调
 */
class ApkDownloadCallback extends DownloadCallback {

    /**
     * Receiver whose mApp supplies the context for the file URI and the client that shows the
     * notification.
     */
    final PushNotificationReceiver pushReceiver;

    ApkDownloadCallback(final PushNotificationReceiver aPushReceiver, final String aFilePath, final boolean aAvailableResume) {
        super(aFilePath, aAvailableResume);
        pushReceiver = aPushReceiver;
    }

    @Override
    public void onSuccess(final int headerCode, final Response headers, final File file) {
        final Intent intent = new Intent();
        final String downloadfile = file.getAbsolutePath();
        final String filter = FileUtils.getFileType(downloadfile);

        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Files typed "APK" get the package-archive MIME type so the viewer offers installation;
        // any other type string is mapped through MimeTypeUtils.
        if(filter.equals("APK")){
            intent.setDataAndType(FileUtils.getFileUri(pushReceiver.mApp, file), "application/vnd.android.package-archive");
        }else{
            final MimeTypeUtils mime = new MimeTypeUtils();
            final String type = mime.getMimeType(filter);
            intent.setDataAndType(FileUtils.getFileUri(pushReceiver.mApp, file), type);
        }
        // The notification id is the hash of the same "TYPE_DOWNLOAD_APP" string that
        // PushNotificationReceiver passes as the download tag, so it is identical for every
        // download.
        pushReceiver.mApp.getHttpClient().showNotification("TYPE_DOWNLOAD_APP".hashCode(), "下载完成,点击打开", 100, intent);
    }

    @Override
    public void onFailure(final int headerCode, final String responseString, final Throwable throwable) {

    }

}
