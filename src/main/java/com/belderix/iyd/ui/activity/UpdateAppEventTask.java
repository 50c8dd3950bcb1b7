/*
 * Runnable that posts an UpdateSkippedEvent on the event bus of the activity, reached through the
 * click listener that scheduled it.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydtools.event.UpdateSkippedEvent;

class UpdateAppEventTask implements Runnable {

    final UpdateAppClickListener listener;

    UpdateAppEventTask(UpdateAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mEvent.post(new UpdateSkippedEvent());
    }

}
