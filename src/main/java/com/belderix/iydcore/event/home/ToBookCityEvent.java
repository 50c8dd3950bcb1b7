package com.belderix.iydcore.event.home;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Brings the main screen to the front at its book-city (original) tab, from the screen activityClass.
 */
public class ToBookCityEvent extends BaseEvent {
    public Class<?> activityClass;

    public ToBookCityEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
