package com.belderix.iyd.iydaction.app;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Keeps the day of a successful app-list upload, so that the next one waits for another day.
 */
class UploadDoneCallback extends NetCallback {
    final String day;

    UploadDoneCallback(String day) {
        this.day = day;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        PrefUtil.putString(SPKey.LAST_UPLOAD_APP_TIME, day);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        // Tried again at the next start.
    }
}
