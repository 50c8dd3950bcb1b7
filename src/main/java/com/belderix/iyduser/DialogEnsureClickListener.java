/*
 * Confirms an edit dialog. It reads the dialog's input text and sends it to the activity's sign,
 * nickname or code-exchange update, chosen by the layout id the listener was built with. It then
 * dismisses the dialog and records an "_ensure" tracking event.
 */
package com.belderix.iyduser;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DialogEnsureClickListener implements View.OnClickListener {

    final UserInfoActivity activity;
    final EditTextDalog dialog;
    final int layoutId;

    DialogEnsureClickListener(UserInfoActivity activity, EditTextDalog dialog, int layoutId) {
        this.activity = activity;
        this.dialog = dialog;
        this.layoutId = layoutId;
    }

    @Override
    public void onClick(View v) {
        String msg = dialog.getInputText();
        // A layout id that matches none of the three branches sends nothing, but still dismisses
        // the dialog and logs the event.
        if (R.id.user_briefing_layout == layoutId) {
            activity.updateSign(msg);
        } else if (R.id.user_nickname_layout == layoutId) {
            activity.updateNickname(msg);
        } else if (R.id.str_user_exchange == layoutId) {
            activity.exchangeCode(msg);
        }
        dialog.dismiss();
        EventTracker.onEvent(activity, activity.eventKey + "_" + "ensure");
    }
}
