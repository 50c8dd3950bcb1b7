/*
 * Handles the confirm click of the permission welcome dialog. A checked tips box saves SHOW_TIPS
 * as the string false. Permission is then marked granted in both the static application flag and
 * preferences, the activity's welcomeDialog reference is cleared, and init() runs with those
 * values already set.
 */
package com.belderix.iyd.ui.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;

class PermissionDialogListener implements DialogInterface.OnClickListener {
	final IydLogoActivity logoActivity;
	final CheckBox tipsCheckBox;

	PermissionDialogListener(IydLogoActivity logoActivity, CheckBox tipsCheckBox) {
		this.logoActivity = logoActivity;
		this.tipsCheckBox = tipsCheckBox;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (tipsCheckBox.isChecked()) {
			PrefUtil.put(SPKey.SHOW_TIPS, "false");
		}
		IydBaseApplication.permissionConnect = true;
		PrefUtil.put(SPKey.IS_PERMISSION_CONNECT, true);
		logoActivity.welcomeDialog = null;
		logoActivity.init();
	}
}
