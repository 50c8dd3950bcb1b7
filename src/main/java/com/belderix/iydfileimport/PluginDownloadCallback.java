package com.belderix.iydfileimport;

import android.content.Intent;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.util.ZipUtil;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

import okhttp3.Response;

/**
 * The unpack plugin's download (libp7zip.zip into the plugin folder): unpacked there, then the
 * waiting archive's unpacking is asked again. A failed download or unpack closes the loading
 * dialog and says the plugin could not be had.
 */
class PluginDownloadCallback extends DownloadCallback {

    final IydBaseFragment fragment;
    final String unpackDir;
    final UnRarEvent event;

    PluginDownloadCallback(IydBaseFragment fragment, String dir, boolean resumable, String tag, String unpackDir, UnRarEvent event) {
        super(new File(dir, "libp7zip.zip").getPath(), resumable, tag);
        this.fragment = fragment;
        this.unpackDir = unpackDir;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        try {
            ZipUtil.unzip(file.getPath(), unpackDir);
        } catch (Exception e) {
            Logger.e(e);
        }
        file.delete();
        if (new File(StorageUtil.getP7zipLibPath()).canRead()) {
            fragment.mEvent.post(event);
        } else {
            onFailure(statusCode, "libp7zip.so missing", null);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        Logger.i("import_log", "p7zip plugin failed: " + message);
        if (fragment.mActivity != null) {
            fragment.mActivity.dismissLoadingDialog();
        }
        ToastUtil.showShort(fragment.mApp, fragment.mApp.getString(R.string.str_rar_fail));
        Intent intent = new Intent(fragment.mApp, DownLoadRarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.mApp.startActivity(intent);
    }
}
