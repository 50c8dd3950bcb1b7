/*
 * Handles the action button of one row in the app list, stepping the row's AppItemInfo through the
 * same states as the detail screen's button: start, resume, pause, install, claim reward or open.
 * Every step goes through the adapter's downloadActivity, with its centerActivity supplying the
 * application context for the download manager, toasts and package lookups. After a state change
 * the adapter is given downloadActivity.appItems again, and most clicks are logged under a
 * per-state name ending in the row position. Network checks read the static
 * AmusementCenterActivity.networkType.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydcore.event.amusement.AppListEvent;
import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

class AppDownloadClickListener implements android.view.View.OnClickListener {

    /**
     * The list adapter, used here only to reach its downloadActivity.
     */
    final AmusementFragment.AppListAdapter fragmentRef;
    /**
     * The row's item, whose state field this listener changes directly.
     */
    final AppItemInfo appInfo;
    /**
     * Row views passed on to showWifiWarning; they are not read here.
     */
    final ImageView iconView;
    final TextView titleView;
    final ImageView actionView;
    /**
     * Row position, used only as the suffix of tracking names, e.g. item_app_download_zanting_3
     * for a pause on row 3.
     */
    final int position;

    AppDownloadClickListener(AmusementFragment.AppListAdapter b1, AppItemInfo appiteminfo, ImageView imageview, TextView textview, ImageView imageview1, int i) {
        fragmentRef = b1;
        appInfo = appiteminfo;
        iconView = imageview;
        titleView = textview;
        actionView = imageview1;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // States outside 0..5 do nothing and log nothing.
        switch (appInfo.state) {
            case 0: // not downloaded yet
                AppListEvent applistevent = new AppListEvent();
                applistevent.tag = 0;
                applistevent.action = 12;
                AmusementAppEntity app = new AmusementAppEntity();
                app.setPackageName(appInfo.packageName);
                app.setIconUrl(appInfo.iconUrl);
                app.setDownloadUrl(appInfo.downloadUrl);
                app.setSize(Long.valueOf(appInfo.size));
                app.setAppName(appInfo.appName);
                app.setResId(appInfo.appId);
                app.setSource(appInfo.source);
                app.setExtStrA(appInfo.rewardType);
                applistevent.entity = app;
                // The AppListEvent holding a copy of the item's fields is posted on every
                // first-download click, before any check, so it goes out even when no download
                // starts.
                fragmentRef.downloadActivity.mEvent.post(applistevent);
                // the apk is already on disk: no download needed
                if ((new File((new StringBuilder()).append(StorageUtil.getStoragePath()).append("app").append(File.separator).append(appInfo.packageName).append(".apk").toString())).exists()) {
                    // An apk already on disk short-circuits to onDownloadSuccess and returns
                    // before the click is tracked.
                    fragmentRef.downloadActivity.onDownloadSuccess(appInfo.packageName);
                    return;
                }
                // -1: no network, 0: mobile network, otherwise wifi
                if (AmusementCenterActivity.networkType == -1)
                    ToastUtil.showShort(fragmentRef.downloadActivity.centerActivity.getApp(), fragmentRef.downloadActivity.getResources().getString(R.string.str_net_tip));
                else
                if (AmusementCenterActivity.networkType == 0)
                    fragmentRef.downloadActivity.showWifiWarning(appInfo, iconView, titleView, actionView);
                else {
                    // On wifi the download starts at once; the cache entry is updated with false
                    // before state becomes 2, the reverse of the detail screen's order.
                    AmusementDownloadManager.getInstance(fragmentRef.downloadActivity.centerActivity.getApp()).startDownload(appInfo);
                    AmusementCenterActivity.updateCacheEntry(appInfo.packageName, false);
                    appInfo.state = 2;
                    fragmentRef.downloadActivity.adapter.replaceItems(fragmentRef.downloadActivity.appItems);
                }
                // Logged on every path that did not return early, including the no-network toast
                // and the mobile-network warning.
                EventTracker.trackFragmentClick(fragmentRef.downloadActivity, (new StringBuilder()).append("item_app_download_xiazai_").append(position).toString());
                return;

            case 1: // paused
                // Resuming follows the first-download network rules, but the cache entry is left
                // alone.
                if (AmusementCenterActivity.networkType == -1)
                    ToastUtil.showShort(fragmentRef.downloadActivity.centerActivity.getApp(), fragmentRef.downloadActivity.getResources().getString(R.string.str_net_tip));
                else
                if (AmusementCenterActivity.networkType == 0) {
                    fragmentRef.downloadActivity.showWifiWarning(appInfo, iconView, titleView, actionView);
                } else {
                    AmusementDownloadManager.getInstance(fragmentRef.downloadActivity.centerActivity.getApp()).startDownload(appInfo);
                    appInfo.state = 2;
                    fragmentRef.downloadActivity.adapter.replaceItems(fragmentRef.downloadActivity.appItems);
                }
                EventTracker.trackFragmentClick(fragmentRef.downloadActivity, (new StringBuilder()).append("item_app_download_jixuxiazai_").append(position).toString());
                return;

            case 2: // downloading
                // Pausing skips the network checks; state 1 makes the next click resume.
                AmusementDownloadManager.getInstance(fragmentRef.downloadActivity.centerActivity.getApp()).pauseDownload(appInfo.packageName);
                appInfo.state = 1;
                fragmentRef.downloadActivity.adapter.replaceItems(fragmentRef.downloadActivity.appItems);
                EventTracker.trackFragmentClick(fragmentRef.downloadActivity, (new StringBuilder()).append("item_app_download_zanting_").append(position).toString());
                return;

            case 3: // downloaded, ready to install
                // Install clicks return without tracking, unlike the other states here and unlike
                // the detail screen.
                AmusementDownloadManager.installApp(fragmentRef.downloadActivity.centerActivity.getApp(), appInfo.packageName);
                return;

            case 4: // installed, reward can be claimed
                // Reads as not logged in when the preference is unset.
                boolean flag = PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false);
                if (flag) {
                    AmusementDownloadManager.getInstance(fragmentRef.downloadActivity.centerActivity.getApp()).claimReward(fragmentRef.downloadActivity.centerActivity.getApp(), appInfo.packageName, appInfo.rewardType, appInfo.appId);
                    // The loading dialog is shown on centerActivity, not on downloadActivity.
                    fragmentRef.downloadActivity.centerActivity.showLoadingDialog("\u6B63\u5728\u9886\u53D6...", false);
                } else {
                    // Without login, a LoginEvent aimed at AmusementCenterActivity carries the
                    // item itself under "appInfo" (parcelled through AppItemInfoCreator), the
                    // current class name under "ref" and downloadActivity.tag under "tag".
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("appInfo", appInfo);
                    bundle.putString("ref", fragmentRef.downloadActivity.getThisClass().getName().toString());
                    bundle.putInt("tag", fragmentRef.downloadActivity.tag);
                    Logger.e("--QxRef", fragmentRef.downloadActivity.getThisClass().getName().toString());
                    LoginEvent loginEvent = new LoginEvent(AmusementCenterActivity.class, bundle);
                    fragmentRef.downloadActivity.mEvent.post(loginEvent);
                }
                EventTracker.trackFragmentClick(fragmentRef.downloadActivity, (new StringBuilder()).append("item_app_download_lingqu_").append(position).toString());
                return;

            case 5: // installed, open it
                // A null launch intent means the package has no launchable activity or is not
                // installed; the item then resets to state 0 so the next click downloads again.
                Intent intent = fragmentRef.downloadActivity.centerActivity.getPackageManager().getLaunchIntentForPackage(appInfo.packageName);
                if (intent != null)
                    fragmentRef.downloadActivity.startActivity(intent);
                else {
                    ToastUtil.showShort(fragmentRef.downloadActivity.centerActivity.getApp(), "\u6253\u5F00\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u8BE5\u5E94\u7528\u662F\u5426\u5DF2\u5B89\u88C5\uFF01");
                    appInfo.state = 0;
                }
                EventTracker.trackFragmentClick(fragmentRef.downloadActivity, (new StringBuilder()).append("item_app_download_dakai_").append(position).toString());
                return;

        }
    }
}
