/*
 * Runs when the dialog is cancelled: it dismisses the dialog and records a tracking event named
 * from the activity's eventKey plus "_cancle". For example, eventKey "nick" gives "nick_cancle".
 */
package com.belderix.iyduser;

import android.content.DialogInterface;

import com.belderix.iydtools.utils.EventTracker;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final UserInfoActivity activity;
    final EditTextDalog dialog;

    DialogCancelListener(UserInfoActivity activity, EditTextDalog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
        EventTracker.onEvent(activity, activity.eventKey + "_" + "cancle");
    }
}
