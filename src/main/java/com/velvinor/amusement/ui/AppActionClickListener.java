/*
 * Handles taps on one row's action button in the download screen and picks the action from the
 * item's state code. Each branch performs the step for that state, and most move the state on and
 * redraw. Some redraw by editing this row's icon and text directly, others by replacing
 * doingAdapter's items with the activity's doingList. Every handled state also records a click tag
 * built from the item tag, a per-action suffix and the row position. A state code without a case
 * does nothing.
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
import com.belderix.iydcore.event.login.LoginRequestEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

class AppActionClickListener implements View.OnClickListener {
    final AppItemInfo appInfo;
    final ImageView actionIcon;
    final TextView statusText;
    final AmusementDownloadActivity.DownloadAdapter adapter;
    final int position;
    final ImageView iconView;

    AppActionClickListener(AmusementDownloadActivity.DownloadAdapter adapter, AppItemInfo appInfo, TextView statusText, ImageView actionIcon, int position, ImageView iconView) {
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.statusText = statusText;
        this.actionIcon = actionIcon;
        this.position = position;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View view) {
        switch (appInfo.state) {
            // 未开始
            case 0:
                // Besides starting the download, this posts an action=12 AppListEvent with the app's
                // details. It then updates this row's views directly instead of rebuilding the
                // adapter.
                AppListEvent startDlEvent = new AppListEvent();
                startDlEvent.tag = 0;
                startDlEvent.action = 12;
                AmusementAppEntity appEntity = new AmusementAppEntity();
                appEntity.setPackageName(appInfo.packageName);
                appEntity.setIconUrl(appInfo.iconUrl);
                appEntity.setDownloadUrl(appInfo.downloadUrl);
                appEntity.setSize(appInfo.size);
                appEntity.setAppName(appInfo.appName);
                appEntity.setResId(appInfo.appId);
                appEntity.setSource(appInfo.source);
                startDlEvent.entity = appEntity;
                adapter.activity.mEvent.post(startDlEvent);
                // The download is queued and the cache entry updated before the state flips to 2,
                // so a second tap reaches the pause branch.
                AmusementDownloadManager.getInstance(adapter.activity.getApp()).addDownload(appInfo);
                AmusementCenterActivity.updateCacheEntry(appInfo.packageName, false);
                statusText.setText("暂停");
                appInfo.state = 2;
                actionIcon.setBackgroundResource(R.drawable.amusement_app_downlod_stop);
                EventTracker.trackClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_xiazai_" + position);
                break;
            // 已暂停
            case 1:
                // For networkType -1 only a toast is shown, and for 0 the tap is handed to
                // showWifiWarning with this row's views. In both cases the state stays 1, though
                // the click is still tracked.
                if (AmusementCenterActivity.networkType == -1) {
                    ToastUtil.showShort(adapter.activity.getApp(), adapter.activity.getResources().getString(R.string.str_net_tip));
                } else if (AmusementCenterActivity.networkType == 0) {
                    adapter.activity.showWifiWarning(appInfo, iconView, statusText, actionIcon);
                } else {
                    // AppChangeReceiver handles this action by queuing a download for each
                    // matching item in its fragment's list.
                    Intent downloadIntent = new Intent("intent.action.iyd.downloadapp");
                    downloadIntent.putExtra("package", appInfo.packageName);
                    adapter.activity.sendBroadcast(downloadIntent);
                    appInfo.state = 2;
                    adapter.activity.doingAdapter.replaceItems(adapter.activity.doingList);
                }
                EventTracker.trackClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_jixuxiazai_" + position);
                break;
            // 下载中
            case 2:
                // Pausing sets state 1, so the next tap goes through the resume branch with its
                // network checks.
                AmusementDownloadManager.getInstance(adapter.activity.getApp()).pauseDownload(appInfo.packageName);
                appInfo.state = 1;
                adapter.activity.doingAdapter.replaceItems(adapter.activity.doingList);
                EventTracker.trackClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_zanting_" + position);
                break;
            // 下载完成
            case 3:
                //安装应用
                AmusementDownloadManager.installApp(adapter.activity.getApp(), appInfo.packageName);
                // This branch leaves the state at 3.
                EventTracker.trackClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_anzhuang_" + position);
                break;
            // 已安装
            case 5:
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity. The item then falls back to 0, so the next tap starts a download.
                Intent i = adapter.activity.getPackageManager().getLaunchIntentForPackage(appInfo.packageName);
                if (i != null) {
                    adapter.activity.startActivity(i);
                } else {
                    ToastUtil.showShort(adapter.activity.getApp(), "打开失败，请检查该应用是否已安装！");
                    appInfo.state = 0;
                }
                EventTracker.trackClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_dakai_" + position);
                break;
            // 未领取
            case 4:
                // Claiming needs a logged-in user. With one, claimReward runs and a loading dialog
                // is shown; without one, a login request is posted instead.
                if (PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                    AmusementDownloadManager.getInstance(adapter.activity.getApp()).claimReward(adapter.activity.getApp(), appInfo.packageName, appInfo.rewardType, appInfo.appId);
                    adapter.activity.showLoadingDialog("正在领取...", false);
                } else {
                    // The bundle carries this item as a Parcelable under appInfo and this
                    // activity's class name under ref.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("appInfo", appInfo);
                    bundle.putString("ref", adapter.activity.getThisClass().getName().toString());
                    LoginRequestEvent event = new LoginRequestEvent(AmusementDownloadActivity.class, bundle);
                    adapter.activity.mEvent.post(event);
                }
                EventTracker.trackClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_lingqu_" + position);
                break;
        }
    }
}
