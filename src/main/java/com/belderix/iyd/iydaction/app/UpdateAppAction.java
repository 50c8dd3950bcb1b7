package com.belderix.iyd.iydaction.app;

import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;

import com.belderix.iyd.ui.activity.UpdateAppActivity;
import com.belderix.iydcore.event.common.CheckSoftwareUpdateEvent;
import com.belderix.iydcore.event.update.ApkDownloadEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.RequestParams;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * The app update: asks the server (ApiUrls.APP_UPDATE_URL) for the newest build and shows the
 * update screen when it is newer than this one (a check the user asked for also says when there
 * is none); then downloads the apk the update screen asks for, reporting progress to it, and
 * offers it for installing.
 */
public class UpdateAppAction extends BaseAction {

    public UpdateAppAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CheckSoftwareUpdateEvent event) {
        if (event.isRequest()) {
            mIydApp.getHttpManager().get(ApiUrls.APP_UPDATE_URL, CheckSoftwareUpdateEvent.class, "CHECK_UPDATE",
                    RequestParams.getCommonParams(mIydApp), new UpdateInfoCallback(this, event));
        }
    }

    public void onEventBackgroundThread(ApkDownloadEvent event) {
        if (!event.isRequest() || event.updateInfo == null || event.updateInfo.getUrl() == null) {
            return;
        }
        FileUtils.createDir(StorageUtil.getApkDir());
        // The name the update screen looks for a finished download under.
        String path = StorageUtil.getApkDir() + "BeldeRix_" + event.updateInfo.getBuild() + ".apk";
        mIydApp.getDownloadManager().download(event.updateInfo.getUrl(), UpdateAppAction.class, "downLoadApk",
                new ApkDownloader(this, event, path));
    }

    /**
     * Shows the update screen for the answer when its build is newer than the installed one.
     */
    final void onUpdateInfo(CheckSoftwareUpdateEvent event, String body) throws Exception {
        JSONObject info = new JSONObject(body);
        int build = info.optInt("build");
        if (build <= installedBuild() || info.optString("url").length() == 0) {
            if (event.manual) {
                ToastUtil.showShort(mIydApp, "当前已是最新版本");
            }
            return;
        }
        Intent intent = new Intent(mIydApp, UpdateAppActivity.class);
        intent.putExtra("md5", info.optString("md5"));
        intent.putExtra("url", info.optString("url"));
        intent.putExtra("cmd", info.optString("cmd"));
        intent.putExtra("size", info.optString("size"));
        intent.putExtra("desc", info.optString("desc"));
        intent.putExtra("build", build);
        intent.putExtra("patchVersion", info.optString("patchVersion"));
        intent.putExtra("isMandatoryUpdate", info.optBoolean("isMandatoryUpdate"));
        intent.putExtra("style", info.optString("style"));
        intent.putExtra("title", info.optString("title"));
        intent.putExtra("updateButton", info.optString("updateButton"));
        intent.putExtra("exitButton", info.optString("exitButton"));
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }

    private int installedBuild() {
        try {
            return mIydApp.getPackageManager().getPackageInfo(mIydApp.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The installer intent of a downloaded apk.
     */
    final Intent getApkIntent(File apkFile) {
        return FileUtils.getInstallIntent(mIydApp, apkFile);
    }
}
