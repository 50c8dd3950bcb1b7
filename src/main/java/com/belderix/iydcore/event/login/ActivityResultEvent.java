package com.belderix.iydcore.event.login;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Login button of a third-party account (QQ 100, Xiaomi 104): asks the screen named by
 * activityClass to start that login and hand its activity result on, with the login screen's
 * event data.
 */
public class ActivityResultEvent extends BaseEvent {
    public Class<?> activityClass;
    public int requestCode;
    public String data;

    public ActivityResultEvent(Class<?> activityClass, int requestCode, String data) {
        tag = 0;
        this.activityClass = activityClass;
        this.requestCode = requestCode;
        this.data = data;
    }
}
