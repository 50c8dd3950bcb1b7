/*
 * Confirms quitting from the exit prompt. When the owning activity is a VenusActivity, it logs the
 * step, records the confirm action with the dialog's class name and calls exitApp.
 */
package com.belderix.iyd.ui.dialog;

import android.view.View;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class ExitAppClickListener implements View.OnClickListener {

    final PluginCentricDialog dialog;

    ExitAppClickListener(PluginCentricDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // For any other activity type the tap does nothing, and the dialog is not dismissed
        // either.
        if (dialog.activity instanceof VenusActivity) {
            Logger.i("PluginCentric", "PluginCentric-->exitApp");
            EventTracker.trackAction("plugin_centric_dialog_exit_app_confirm", dialog.clsName);
            ((VenusActivity) dialog.activity).exitApp();
        }
    }
}
