/*
 * Drives the main action button of the app detail screen as a small state machine over
 * activity.appInfo.state: each click performs one step for the current state (start, resume,
 * pause, install, claim reward or open) and then logs the click with a state-specific suffix on
 * the button's tag. Downloads go through the AmusementDownloadManager singleton, and after each
 * state change the activity's refreshDownloadState is called. Network checks read the static
 * AmusementCenterActivity.networkType, so that value must be current before a click.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvinor.amusement.R;
import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydcore.event.amusement.AppListEvent;
import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

class AmusementDetailDownloadClickListener implements android.view.View.OnClickListener {
    final AmusementDetailActivity activity;

    AmusementDetailDownloadClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // States outside 0..5 fall through the switch with no action and no tracking.
        switch (activity.appInfo.state) {
            case 0: // not downloaded yet
                // An AppListEvent holding a copy of the app's fields is posted on every
                // first-download click, before the file and network checks, so it goes out even
                // when no download starts.
                AppListEvent applistevent = new AppListEvent();
                applistevent.tag = 0;
                applistevent.action = 12;
                AmusementAppEntity app = new AmusementAppEntity();
                app.setPackageName(activity.appInfo.packageName);
                app.setIconUrl(activity.appInfo.iconUrl);
                app.setDownloadUrl(activity.appInfo.downloadUrl);
                app.setSize(Long.valueOf(activity.appInfo.size));
                app.setAppName(activity.appInfo.appName);
                app.setResId(activity.appInfo.appId);
                app.setSource(activity.appInfo.source);
                app.setExtStrA(activity.appInfo.rewardType);
                applistevent.entity = app;
                activity.mEvent.post(applistevent);
                // the apk is already on disk: no download needed
                if ((new File((new StringBuilder()).append(StorageUtil.getStoragePath()).append("app").append(File.separator).append(activity.appInfo.packageName).append(".apk").toString())).exists()) {
                    // onDownloadSuccess is called directly and the method returns early, so no
                    // click is tracked in this case.
                    activity.onDownloadSuccess(activity.appInfo.packageName);
                    return;
                }
                // -1: no network, 0: mobile network, otherwise wifi
                if (AmusementCenterActivity.networkType == -1)
                    ToastUtil.showShort(activity.getApp(), "\u7F51\u7EDC\u672A\u8FDE\u63A5\uFF0C\u5EFA\u8BAE\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E\u540E\u91CD\u65B0\u8FDE\u63A5");
                else
                if (AmusementCenterActivity.networkType == 0)
                    activity.showWifiWarning(true);
                else {
                    // On wifi the download starts at once: state becomes 2 and the package's cache
                    // entry is updated with false before the button refresh.
                    AmusementDownloadManager.getInstance(activity.getApp()).startDownload(activity.appInfo);
                    activity.appInfo.state = 2;
                    AmusementCenterActivity.updateCacheEntry(activity.appInfo.packageName, false);
                    activity.refreshDownloadState();
                }
                // Tracked on every path that did not return early, including the no-network toast
                // and the mobile-network warning.
                EventTracker.trackClick(activity, (new StringBuilder()).append(activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.amuse_detail_content_bottom))).append("_xiazai").toString());
                return;

            case 1: // paused
                // Resuming uses the same network rules as a first download, but the no-network
                // toast text comes from R.string.str_net_tip, showWifiWarning gets false instead
                // of true, and the cache entry is not touched.
                if (AmusementCenterActivity.networkType == -1)
                    ToastUtil.showShort(activity.getApp(), activity.getResources().getString(R.string.str_net_tip));
                else
                if (AmusementCenterActivity.networkType == 0) {
                    activity.showWifiWarning(false);
                } else {
                    AmusementDownloadManager.getInstance(activity.getApp()).startDownload(activity.appInfo);
                    activity.appInfo.state = 2;
                    activity.refreshDownloadState();
                }
                EventTracker.trackClick(activity, (new StringBuilder()).append(activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.amuse_detail_content_bottom))).append("_jixuxiazai").toString());
                return;

            case 2: // downloading
                // Pausing needs no network check; state drops to 1 so the next click resumes.
                AmusementDownloadManager.getInstance(activity.getApp()).pauseDownload(activity.appInfo.packageName);
                activity.appInfo.state = 1;
                activity.refreshDownloadState();
                EventTracker.trackClick(activity, (new StringBuilder()).append(activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.amuse_detail_content_bottom))).append("_zanting").toString());
                return;

            case 3: // downloaded, ready to install
                // Installing leaves state unchanged here; AmusementDetailInstallReceiver later
                // moves it to 4 or 5 when an install broadcast for this package arrives.
                AmusementDownloadManager.installApp(activity.getApp(), activity.appInfo.packageName);
                EventTracker.trackClick(activity, (new StringBuilder()).append(activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.amuse_detail_content_bottom))).append("_anzhuang").toString());
                return;

            case 4: // installed, reward can be claimed
                // The stored login flag decides between claiming now and asking for login; it
                // reads as false when unset.
                boolean flag = PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false);
                if (flag) {
                    AmusementDownloadManager.getInstance(activity.getApp()).claimReward(activity.getApp(), activity.appInfo.packageName, activity.appInfo.rewardType, activity.appInfo.appId);
                    // A loading dialog with a fixed text is shown right after the claim call is
                    // made.
                    activity.showLoadingDialog("\u6B63\u5728\u9886\u53D6...", false);
                } else {
                    // When not logged in, a LoginEvent is posted naming AmusementDetailActivity
                    // and carrying the current class name under "ref".
                    Bundle bundle = new Bundle();
                    bundle.putString("ref", activity.getThisClass().getName().toString());
                    LoginEvent loginEvent = new LoginEvent(AmusementDetailActivity.class, bundle);
                    activity.mEvent.post(loginEvent);
                }
                EventTracker.trackClick(activity, (new StringBuilder()).append(activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.amuse_detail_content_bottom))).append("_lingqu").toString());
                return;

            case 5: // installed, open it
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity or is not installed; then a toast is shown and state resets to 0, so
                // the next click starts a fresh download.
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.appInfo.packageName);
                if (intent != null)
                    activity.startActivity(intent);
                else {
                    ToastUtil.showShort(activity.getApp(), "\u6253\u5F00\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u8BE5\u5E94\u7528\u662F\u5426\u5DF2\u5B89\u88C5\uFF01");
                    activity.appInfo.state = 0;
                }
                EventTracker.trackClick(activity, (new StringBuilder()).append(activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.amuse_detail_content_bottom))).append("_dakai").toString());
                return;

        }
    }
}
