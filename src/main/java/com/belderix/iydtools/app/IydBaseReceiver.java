package com.belderix.iydtools.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's broadcast receivers: onReceive (called first by the subclass) sets the
 * application and its event bus.
 */
public class IydBaseReceiver extends BroadcastReceiver {

    public IydBaseApplication mApp;
    public EventBus mEventBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        mApp = (IydBaseApplication) context.getApplicationContext();
        mEventBus = mApp.getEventBus();
    }
}
