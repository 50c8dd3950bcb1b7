package com.belderix.iyd.ui.activity;

import android.content.DialogInterface;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.ToastUtil;

/**
 * The user turned down the permissions the app needs: it says so and closes.
 */
class LogoPermissionDenyListener implements DialogInterface.OnClickListener {

    final IydLogoActivity activity;

    LogoPermissionDenyListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.showLong(activity.getApp(), activity.getResources().getString(R.string.str_main_permissions2));
        activity.finish();
    }
}
