package com.belderix.iyd.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belderix.iydtools.app.IydBaseApplication;

/**
 * "Go to settings" on the permission dialog: opens the app's page in the system settings, where
 * the user can allow the permissions, and closes the splash; the next start checks again.
 */
class SettingsClickListener implements DialogInterface.OnClickListener {

    final IydLogoActivity activity;

    SettingsClickListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IydBaseApplication.permissionConnect = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
