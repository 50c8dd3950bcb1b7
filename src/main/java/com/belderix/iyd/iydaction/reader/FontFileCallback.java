package com.belderix.iyd.iydaction.reader;

import com.belderix.iydcore.event.reader.DownloadTextTypeEvent;
import com.belderix.iydtools.net.DownloadCallback;

import java.io.File;

import okhttp3.Response;

/**
 * Reports one font file download as DownloadTextTypeEvent states.
 */
class FontFileCallback extends DownloadCallback {
    final DownloadTextTypeAction action;
    final String fontId;
    private int lastProgress = -1;

    FontFileCallback(DownloadTextTypeAction action, String filePath, String fontId) {
        super(filePath);
        this.action = action;
        this.fontId = fontId;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        if (totalSize <= 0) {
            return;
        }
        int progress = (int) (bytesWritten * 100 / totalSize);
        // One event per percent step.
        if (progress != lastProgress) {
            lastProgress = progress;
            action.postState(fontId, 5, progress, null);
        }
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        action.postState(fontId, DownloadTextTypeEvent.SUCCESS, 100, null);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.postState(fontId, DownloadTextTypeEvent.FAIL, 0, message);
    }
}
