package com.belderix.iyd.ui.activity;

import android.content.DialogInterface;

/**
 * "Cancel" on the network-traffic prompt: the user does not allow network use, so the app closes.
 */
class LogoDialogExitListener implements DialogInterface.OnClickListener {

    final IydLogoActivity activity;

    LogoDialogExitListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.welcomeDialog = null;
        activity.finish();
    }
}
