package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows installs and removals ("package" = "package:&lt;name&gt;") on the download screen: an
 * installed app opens (or, with an install reward "2", waits for the claim), a removed one can be
 * installed again.
 */
class InstallReceiver extends BroadcastReceiver {
    final AmusementDownloadActivity activity;

    InstallReceiver(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("package");
        for (AppItemInfo item : activity.completeList) {
            if (packageName != null && packageName.equals("package:" + item.packageName)) {
                if ("intent.action.iyd.installapp.success".equals(intent.getAction())) {
                    AmusementCenterActivity.installedVersions.put(item.packageName, "");
                    activity.updateState(item.packageName, "2".equals(item.rewardType) ? 4 : 5);
                } else {
                    AmusementCenterActivity.installedVersions.remove(item.packageName);
                    activity.updateState(item.packageName, 3);
                }
                break;
            }
        }
    }
}
