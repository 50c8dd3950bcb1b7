package com.belderix.iyd.iydaction.bookCity;

import com.belderix.iydtools.event.PluginStateEvent;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.utils.Logger;

import java.io.File;

import okhttp3.Response;

/**
 * Follows the PDF plugin's download for the plugin centre: progress in percent, then the
 * archive is unpacked beside itself (the libraries the plugin brings) and the plugin reported
 * installed; a failed download or unpack reports "failure" and removes the archive.
 */
class PdfDownloadCallback extends DownloadCallback {
    final DownloadPdfPluginAction action;
    final String unpackFrom;

    PdfDownloadCallback(DownloadPdfPluginAction action, String path, boolean resumable, String tag, String unpackFrom) {
        super(path, resumable, tag);
        this.action = action;
        this.unpackFrom = unpackFrom;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength) {
        super.onProgress(bytesRead, contentLength);
        if (contentLength > 0) {
            action.mEventBus.post(new PluginStateEvent("pdf_plugin", "progress", (int) (bytesRead * 100 / contentLength)));
        }
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        File archive = new File(unpackFrom);
        try {
            org.zeroturnaround.zip.ZipUtil.unpack(archive, archive.getParentFile());
        } catch (Exception e) {
            Logger.e(e);
            archive.delete();
            action.mEventBus.post(new PluginStateEvent("pdf_plugin", "failure"));
            return;
        }
        action.mEventBus.post(new PluginStateEvent("pdf_plugin", "install"));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.mEventBus.post(new PluginStateEvent("pdf_plugin", "failure"));
    }
}
