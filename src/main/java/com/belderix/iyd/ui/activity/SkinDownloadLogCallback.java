/*
 * Only logs the string passed to either outcome at error level under one tag; neither callback
 * touches the activity or retries the request.
 */
package com.belderix.iyd.ui.activity;

import android.util.Log;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

class SkinDownloadLogCallback extends NetCallback {
    final SkinStoreActivity activity;

    SkinDownloadLogCallback(SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onFailure(int i, String str, Throwable th) {
        Log.e("--skindownloduse", str);
    }

    @Override
    public void onSuccess(int i, Response aaVar, String str) {
        Log.e("--skindownloduse", str);
    }
}
