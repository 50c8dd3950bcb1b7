package com.belderix.iyd.iydaction;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydtools.app.IydBaseApplication;

import de.greenrobot.event.EventBus;

/**
 * The app with a fresh event bus per test and no actions registered: each test constructs the
 * actions it exercises as ActionRegistry does.
 */
public class ActionTestApp extends IydVenusApp {

    @Override
    protected void initEventBus(IydBaseApplication application) {
        if (mEventBus == null) {
            mEventBus = new EventBus();
        }
    }
}
