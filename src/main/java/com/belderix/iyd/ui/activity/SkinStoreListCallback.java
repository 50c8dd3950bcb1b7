/*
 * Loads the skin store list. A response that parseSkinList accepts is cached to mLocalList and
 * signalled with handler message 100, while a rejected response or a failed request falls back to
 * loadLocalSkinList.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.FileUtils;

import okhttp3.Response;

class SkinStoreListCallback extends NetCallback {
    final SkinStoreActivity activity;

    SkinStoreListCallback(SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onFailure(int i, String str, Throwable th) {
        this.activity.loadLocalSkinList();
    }

    @Override
    public void onSuccess(int i, Response aaVar, String str) {
        if (this.activity.parseSkinList(str)) {
            // This callback writes only responses the parser accepted to the local cache.
            FileUtils.writeFile(str, SkinStoreActivity.mLocalList);
            this.activity.mHandler.sendEmptyMessage(100);
            return;
        }
        this.activity.loadLocalSkinList();
    }
}
