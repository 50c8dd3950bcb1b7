package com.belderix.iydtools.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;

/**
 * Base of the actions: each one is built once with the application and registers itself on the
 * app's event bus, where its onEvent* methods receive the requests screens post; it answers by
 * posting reply events on the same bus.
 */
public class BaseAction {

    public final IydBaseApplication mIydApp;
    public final EventBus mEventBus;
    public final Handler mMainHandler;

    public BaseAction(Context context) {
        this.mIydApp = (IydBaseApplication) context;
        this.mEventBus = mIydApp.getEventBus();
        this.mMainHandler = new Handler(Looper.getMainLooper());
        mEventBus.register(this);
    }
}
