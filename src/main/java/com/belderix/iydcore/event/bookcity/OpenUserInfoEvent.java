package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the user's account screen from the screen activityClass; flag picks its title (1 the
 * account information, 2 completing it).
 */
public class OpenUserInfoEvent extends BaseEvent {
    public Class<?> activityClass;
    public int flag;

    public OpenUserInfoEvent(Class<?> activityClass, int flag) {
        tag = 0;
        this.activityClass = activityClass;
        this.flag = flag;
    }
}
