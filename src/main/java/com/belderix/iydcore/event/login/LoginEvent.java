package com.belderix.iydcore.event.login;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the login screen on behalf of activityClass (bundle: extras for it, such as "ref").
 * The reply (tag 1) carries the logged-in userId and whether the user is only a visitor.
 */
public class LoginEvent extends BaseEvent {
    public Class<?> activityClass;
    public Bundle bundle;
    public String userId;
    public boolean isVisitor;

    public LoginEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }

    public LoginEvent(Class<?> activityClass, Bundle bundle) {
        tag = 0;
        this.activityClass = activityClass;
        this.bundle = bundle;
    }

    /**
     * True for the request itself (tag 0), false for the login's reply.
     */
    public boolean isCurrent() {
        return tag == REQUEST;
    }
}
