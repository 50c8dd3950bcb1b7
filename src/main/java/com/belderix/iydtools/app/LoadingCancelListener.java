package com.belderix.iydtools.app;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;

/**
 * Posts the event a loading dialog was given when the user cancels the dialog.
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final EventBus eventBus;
    final Object cancelEvent;

    LoadingCancelListener(EventBus eventBus, Object cancelEvent) {
        this.eventBus = eventBus;
        this.cancelEvent = cancelEvent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        eventBus.post(cancelEvent);
    }
}
