/*
 * Listens for install and uninstall broadcasts and updates the detail screen's app state to match.
 * A matching install moves the app to the claim state (4) or the open state (5), and a matching
 * uninstall while the state is below 4 resets it to 0. After each change it sends an empty message
 * to the activity's handler rather than touching views, so the UI update happens in that handler.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.utils.Logger;

class AmusementDetailInstallReceiver extends BroadcastReceiver {
	final AmusementDetailActivity activity;

	AmusementDetailInstallReceiver(AmusementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getAction();
		String s2 = intent.getStringExtra("package");
		Logger.d((new StringBuilder())
				.append("receive broadcast")
				.append(com.velvinor.amusement.ui.AmusementDetailActivity.class
						.getName()).append("/").append(s).append("/")
				.append(s2).toString());
		// The intent must carry both an action and a "package" extra; install broadcasts are
		// matched against "package:" plus the package name, delete broadcasts against the bare
		// name.
		if (s.equals("intent.action.iyd.installapp.success")
				&& s2.equals((new StringBuilder()).append("package:")
						.append(activity.appInfo.packageName).toString())) {
			// apps with reward type "2" move on to the claim state instead of "open"
			if (activity.appInfo.rewardType != null
					&& activity.appInfo.rewardType.trim().equals("2")) {
				// With reward type "2" but no rewardInfo the state is left as it was, e.g. a state
				// of 3 stays 3, though the handler message is still sent.
				if (activity.appInfo.rewardInfo != null)
					activity.appInfo.state = 4;
			} else {
				activity.appInfo.state = 5;
			}
			activity.handler.sendEmptyMessage(106);
		} else if (s.equals("intent.action.iyd.deleteapp.success")
				&& s2.equals(activity.appInfo.packageName)
				&& activity.appInfo.state < 4) {
			// Only reached while the state is below 4, so apps in the claim or open states keep
			// their state on uninstall.
			activity.appInfo.state = 0;
			activity.handler.sendEmptyMessage(105);
		}
	}
}
