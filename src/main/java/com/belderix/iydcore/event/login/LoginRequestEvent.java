package com.belderix.iydcore.event.login;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks a not logged-in user to log in, for the screen activityClass (bundle: extras for it, such
 * as "ref" and the item waiting for the login).
 */
public class LoginRequestEvent extends BaseEvent {
    public Class<?> activityClass;
    public Bundle bundle;

    public LoginRequestEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }

    public LoginRequestEvent(Class<?> activityClass, Bundle bundle) {
        tag = 0;
        this.activityClass = activityClass;
        this.bundle = bundle;
    }
}
