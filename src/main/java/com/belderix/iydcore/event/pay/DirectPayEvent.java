package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Starts a direct (WAP) payment described by the JSON data, from the screen activityClass. The
 * reply (tag 1 or 2) comes back when the payment screen has been left.
 */
public class DirectPayEvent extends BaseEvent {
    public String data;
    public Class<?> activityClass;

    public DirectPayEvent(String data, Class<?> activityClass) {
        tag = 0;
        this.data = data;
        this.activityClass = activityClass;
    }
}
