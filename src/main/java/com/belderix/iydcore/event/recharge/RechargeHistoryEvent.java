package com.belderix.iydcore.event.recharge;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the user's recharge and consumption record over the screen activityClass.
 */
public class RechargeHistoryEvent extends BaseEvent {
    public Class<?> activityClass;

    public RechargeHistoryEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
