/*
 * Handles taps on push notifications by branching on the "notifyType" extra: install an APK from a
 * local path, open a URL in a browser, download a file with ApkDownloadCallback, or request an
 * update reward with UpdateAppCallback. Any other type is treated as a page jump and posted as a
 * PushOpenEvent. mApp and mEventBus are inherited from IydBaseReceiver.
 */
package com.belderix.xingepush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.push.PushOpenEvent;
import com.belderix.iydtools.app.IydBaseReceiver;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

public class PushNotificationReceiver extends IydBaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Logs each extra as a string; getString yields null for values that are not strings.
            for (String key : extras.keySet()) {
                Logger.i("PushNReceiver", "Key="+key + ", content=" + extras.getString(key));
            }
        }
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        String notifyType = intent.getExtras().getString("notifyType");
        if ("install".equals(notifyType)) {
            String appPath = intent.getExtras().getString("apppath");
            Intent intentInstall = new Intent();
            intentInstall.setAction(Intent.ACTION_VIEW);
            // The path comes straight from the "apppath" extra; NEW_TASK is needed because the
            // activity is started from a receiver context.
            Uri data = Uri.fromFile(new File(appPath));
            String type = "application/vnd.android.package-archive";
            intentInstall.setDataAndType(data, type);
            intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentInstall);
        } else if ("browser".equals(notifyType)) {
            String url = intent.getExtras().getString("url");
            Intent mIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } else if ("download".equals(notifyType)) {
            String url = intent.getExtras().getString("url");
            String title = intent.getExtras().getString("title");
            String action = intent.getExtras().getString("action");
            String filter = FileUtils.getExtension(url);

            // Naming by millisecond timestamp gives each download its own file in the download
            // directory, with the URL's extension appended as getExtension returns it.
            String savePath = StorageUtil.getDownloadDir() + System.currentTimeMillis() + filter;

            // true enables resuming; the "TYPE_DOWNLOAD_APP" tag is the same string hashed for the
            // completion notification id.
            mApp.getHttpClient().download(url, PushNotificationReceiver.class, "TYPE_DOWNLOAD_APP", new ApkDownloadCallback(this,
                    savePath, true));

        } else if ("updateApp".equals(notifyType)) {
            String url = intent.getExtras().getString("url");
            mApp.getHttpClient().get(url , PushNotificationReceiver.class, "getUpdateReward",null, new UpdateAppCallback(this));
        } else {
            Bundle bundle = intent.getExtras();
            // 1 opens the parcelled SecondPageData URL in a webview; 0 opens a tab from TAG_TAB.
            // getInt returns 0 for a missing key, so a bundle without it takes the tab branch.
            if (bundle.getInt("TAG_SECOND_PAGE") == 1) {// 启动二级页面
                SecondPageData secondPageData = bundle.getParcelable("DATA_SECOND_PAGE");
                Bundle noBundle = new Bundle();
                noBundle.putString("option", "webview");
                noBundle.putString("url", secondPageData.getUrl());
                String ref = bundle.getString("ref");
                // A null ref becomes "" so the event always carries a non-null ref.
                if (ref == null) {
                    ref = "";
                }
                PushOpenEvent pushEvent = new PushOpenEvent(noBundle);
                pushEvent.ref = ref;
                mEventBus.post(pushEvent);
            } else if (bundle.getInt("TAG_SECOND_PAGE") == 0) {// tab
                Bundle noBundle = new Bundle();
                noBundle.putString("option", "software");
                noBundle.putInt("tab", bundle.getInt("TAG_TAB"));
                String ref = bundle.getString("ref");
                String option = bundle.getString("option");
                // A non-empty "option" extra replaces the default "software" while the tab number
                // is kept.
                if (!TextUtils.isEmpty(option)) {
                    noBundle.putString("option", option);
                }
                if (ref == null) {
                    ref = "";
                }
                PushOpenEvent pushEvent = new PushOpenEvent(noBundle);
                pushEvent.ref = ref;
                mEventBus.post(pushEvent);
            }
        }
    }
}
