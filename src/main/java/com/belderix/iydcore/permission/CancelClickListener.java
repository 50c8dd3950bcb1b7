package com.belderix.iydcore.permission;

import android.content.DialogInterface;

import com.belderix.iydtools.utils.Logger;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {

    final PermissionRequester owner;

    CancelClickListener(PermissionRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.io("");
        if (owner.cancelRunnable != null) {
            owner.activity.runOnUiThread(owner.cancelRunnable);
        }
    }
}
