package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks whether a book-bag subscription needs a renewal tip, for the screen activityClass. The
 * reply (tag 1) carries the service's JSON in service; tag 2 when no tip is due.
 */
public class SubscribeTipEvent extends BaseEvent {
    public Class<?> activityClass;
    public String service;

    public SubscribeTipEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
