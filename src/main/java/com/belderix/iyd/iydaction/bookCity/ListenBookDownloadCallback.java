package com.belderix.iyd.iydaction.bookCity;

import com.belderix.iydtools.event.PluginStateEvent;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.utils.Logger;

import java.io.File;

import okhttp3.Response;

/**
 * Follows the read-aloud plugin's download for the plugin centre: progress in percent, then the
 * archive is unpacked beside itself (the libraries the plugin brings) and the plugin reported
 * installed; a failed download or unpack reports "failure" and removes the archive.
 */
class ListenBookDownloadCallback extends DownloadCallback {
    final DownLoadListenBookPluginAction action;

    ListenBookDownloadCallback(DownLoadListenBookPluginAction action, String path, boolean resumable, String tag) {
        super(path, resumable, tag);
        this.action = action;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength) {
        super.onProgress(bytesRead, contentLength);
        if (contentLength > 0) {
            action.mEventBus.post(new PluginStateEvent("speak_plugin", "progress", (int) (bytesRead * 100 / contentLength)));
        }
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        File archive = file;
        try {
            org.zeroturnaround.zip.ZipUtil.unpack(archive, archive.getParentFile());
        } catch (Exception e) {
            Logger.e(e);
            archive.delete();
            action.mEventBus.post(new PluginStateEvent("speak_plugin", "failure"));
            return;
        }
        action.mEventBus.post(new PluginStateEvent("speak_plugin", "install"));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.mEventBus.post(new PluginStateEvent("speak_plugin", "failure"));
    }
}
