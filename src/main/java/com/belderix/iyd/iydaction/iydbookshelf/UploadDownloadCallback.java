package com.belderix.iyd.iydaction.iydbookshelf;

import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * The statistics server's answer to a download report is only logged.
 */
class UploadDownloadCallback extends NetCallback {

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        Logger.i("UploadBookDownLoad", "reported: " + statusCode);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        Logger.i("UploadBookDownLoad", "report failed: " + message);
    }
}
