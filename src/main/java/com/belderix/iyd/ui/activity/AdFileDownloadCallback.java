package com.belderix.iyd.ui.activity;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.DownloadCallback;

import java.io.File;

import okhttp3.Response;

/**
 * Tells the user how the download of a file an ad offers ended.
 */
class AdFileDownloadCallback extends DownloadCallback {

    final VenusActivity activity;

    AdFileDownloadCallback(VenusActivity activity, String filePath) {
        super(filePath);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.str_main_ad_download_done, file.getPath()));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ToastUtil.showShort(activity.mApp, message);
    }
}
