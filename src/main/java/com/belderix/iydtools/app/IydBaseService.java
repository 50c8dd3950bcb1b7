package com.belderix.iydtools.app;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's services: onCreate sets the application, its event bus and a handler on the
 * main thread.
 */
public abstract class IydBaseService extends Service {

    public IydBaseApplication mApp;
    public EventBus mEvent;
    public Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = (IydBaseApplication) getApplication();
        mEvent = mApp.getEventBus();
        mHandler = new Handler(Looper.getMainLooper());
    }
}
