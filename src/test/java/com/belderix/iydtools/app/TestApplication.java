package com.belderix.iydtools.app;

import com.belderix.iyddata.DataManager;

import de.greenrobot.event.EventBus;

/**
 * The application of the framework tests until the app's own one comes into the build: a fresh
 * event bus per test, no actions registered.
 */
public class TestApplication extends IydBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initEventBus(this);
    }

    @Override
    protected void initEventBus(IydBaseApplication application) {
        if (mEventBus == null) {
            mEventBus = new EventBus();
        }
    }

    @Override
    public Object getReaderEngine() {
        return null;
    }

    @Override
    public DataManager getDataManager() {
        return null;
    }
}
