package com.belderix.iydcore.event.home;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Brings the main screen to the front at its "mine" tab, from the screen activityClass.
 */
public class ToMainTabMineEvent extends BaseEvent {
    public Class<?> activityClass;

    public ToMainTabMineEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
