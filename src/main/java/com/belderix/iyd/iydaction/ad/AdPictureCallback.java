package com.belderix.iyd.iydaction.ad;

import com.belderix.iydtools.net.DownloadCallback;

import java.io.File;

import okhttp3.Response;

/**
 * Keeps a downloaded ad picture; the splash reads it at its next start, and a failed one is
 * fetched again then.
 */
class AdPictureCallback extends DownloadCallback {

    AdPictureCallback(String path) {
        super(path);
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
    }
}
