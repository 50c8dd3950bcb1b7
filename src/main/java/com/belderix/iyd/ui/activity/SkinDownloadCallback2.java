/*
 * Network callback for a skin download that only writes the response body or the failure message
 * to the error log. Neither outcome changes any skin state.
 */
package com.belderix.iyd.ui.activity;

import android.util.Log;

import com.belderix.iydtools.net.NetCallback;

class SkinDownloadCallback2 extends NetCallback {

    final SkinStoreActivity activity;

    SkinDownloadCallback2(SkinStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response response, String body) {
        Log.e("--skindownlodsussess", body);

    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        Log.e("--skindownlodfailue", message);
    }

}
