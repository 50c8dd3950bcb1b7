/*
 * Handles a click in the SD-card dialog by posting an ExitEvent on the activity's event bus and
 * dismissing the dialog. It then records an Exit_SdCard stat with empty properties and tracks the
 * tag mapped to the clicked view's id.
 */
package com.belderix.iydtools.app;

import android.view.View;

import com.belderix.iydtools.event.ExitEvent;
import com.belderix.iydtools.utils.EventStat;
import com.belderix.iydtools.utils.EventTracker;

import java.util.Properties;

class SdCardExitListener implements View.OnClickListener {
    final IydSdCardDialog dialog;

    SdCardExitListener(IydSdCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.activity.getEventBus().post(new ExitEvent());
        this.dialog.dismiss();
        Properties props = new Properties();

        EventStat.onEvent(this.dialog.context.getApplication(), "Exit_SdCard", props);
        EventTracker.trackEvent("SdCardDialog", this.dialog.getItemTag(Integer.valueOf(v.getId())));
    }
}
