/*
 * Cancels the exit prompt: it records a cancel action tagged with the dialog's class name, then
 * dismisses the dialog so the app keeps running.
 */
package com.belderix.iyd.ui.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CancelExitClickListener implements View.OnClickListener {

    final PluginCentricDialog dialog;

    CancelExitClickListener(PluginCentricDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackAction("plugin_centric_dialog_exit_app_cancel", dialog.clsName);
        dialog.dismiss();
    }
}
