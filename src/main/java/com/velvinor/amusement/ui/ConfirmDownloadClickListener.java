/*
 * Confirms a download from a popup. It broadcasts intent.action.iyd.downloadapp with the package,
 * which AppChangeReceiver answers by queuing matching items. It then closes the popup, marks the
 * item 2 (downloading) and refreshes doingAdapter from doingList, the same steps as the resume
 * branch of AppActionClickListener.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class ConfirmDownloadClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;
    final AppItemInfo appInfo;
    final IydConfirmPop confirmPop;

    ConfirmDownloadClickListener(AmusementDownloadActivity activity, AppItemInfo appInfo, IydConfirmPop confirmPop) {
        this.activity = activity;
        this.appInfo = appInfo;
        this.confirmPop = confirmPop;
    }

    @Override
    public void onClick(View v) {
        Intent downloadIntent = new Intent("intent.action.iyd.downloadapp");
        downloadIntent.putExtra("package", appInfo.packageName);
        activity.sendBroadcast(downloadIntent);
        confirmPop.dismiss();
        appInfo.state = 2;
        activity.doingAdapter.replaceItems(activity.doingList);
    }
}
