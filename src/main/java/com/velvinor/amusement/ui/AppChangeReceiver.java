/*
 * Keeps one category fragment's item list in step with app and download broadcasts. Each action is
 * matched on the package extra against fragment.appItems, and the matching item's state code is
 * changed. The fragment's handler is then sent a message code. Install success and removal also
 * edit the shared installedVersions map, and install success is reported to analytics with the
 * item's app id.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydcore.event.amusement.AppListEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class AppChangeReceiver extends BroadcastReceiver {
    final AmusementFragment fragment;

    AppChangeReceiver(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        final String packageName = intent.getStringExtra("package");
        Logger.d("receive broadcast" + fragment.typeName + "/" + action + "/" + packageName);
        if (action.equals("intent.action.iyd.installapp.success")) {
            for (AppItemInfo item : fragment.appItems) {
                // Install and remove broadcasts carry the package with a "package:" prefix, so the
                // comparison prepends it; delete and download broadcasts are compared with the
                // bare name.
                if (packageName.equals("package:" + item.packageName)) {
                    // Records the package as installed with an empty version string. A type "2"
                    // item with a rewardUrl becomes claimable (4) and is reported by an action=12
                    // event. A type "2" item without a rewardUrl keeps its state, and every other
                    // type becomes 5.
                    AmusementCenterActivity.installedVersions.put(item.packageName, "");
                    if (item.rewardType != null && item.rewardType.trim().equals("2")) {
                        if (item.rewardInfo != null) {
                            item.state = 4;
                            fragment.handler.sendEmptyMessage(106);
                            AppListEvent appGetEvent = new AppListEvent();
                            appGetEvent.tag = 0;
                            appGetEvent.action = 12;
                            AmusementAppEntity appEntity = new AmusementAppEntity();
                            appEntity.setPackageName(item.packageName);
                            appEntity.setStatus(item.state);
                            appGetEvent.entity = appEntity;
                            fragment.mEvent.post(appGetEvent);
                        }
                    } else {
                        item.state = 5;
                        fragment.handler.sendEmptyMessage(106);
                    }
                    EventTracker.trackEvent(fragment.centerActivity.getClass(), "app_install", item.appId);
                    break;
                }
            }
        } else if (action.equals("intent.action.iyd.deleteapp.success")) {
            for (AppItemInfo item : fragment.appItems) {
                // Only items below 4 revert to 0, so claimable (4) and installed (5) items keep
                // their state. The loop stops at the first match.
                if (item.packageName.equals(packageName) && item.state < 4) {
                    item.state = 0;
                    fragment.handler.sendEmptyMessage(105);
                    break;
                }
            }
        } else if (action.equals("intent.action.iyd.downloadapp")) {
            for (AppItemInfo item : fragment.appItems) {
                // There is no break here, so every item with this package is queued; this is the
                // action the download screen's resume and confirm buttons broadcast.
                if (item.packageName.equals(packageName)) {
                    AmusementDownloadManager.getInstance(fragment.centerActivity.getApp()).addDownload(item);
                }
            }
        } else if (action.equals("intent.action.iyd.removeapp")) {
            // Removal goes through the iterator, the supported way to drop an entry while walking
            // the key set.
            for (Iterator<String> it = AmusementCenterActivity.installedVersions.keySet().iterator(); it.hasNext(); ) {
                String key = it.next();
                if (packageName.equals("package:" + key)) {
                    it.remove();
                    break;
                }
            }
            for (AppItemInfo item : fragment.appItems) {
                if (packageName.equals("package:" + item.packageName)) {
                    // An uninstalled item returns to 3 (download complete) rather than 0.
                    item.state = 3;
                    fragment.handler.sendEmptyMessage(105);
                    break;
                }
            }
        }
    }
}
