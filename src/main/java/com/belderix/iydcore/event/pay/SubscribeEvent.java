package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Buys the subscription pCode of kind subscribeType (e.g. "month") for the screen
 * activityClass; autoRenew asks for a renewing subscription.
 */
public class SubscribeEvent extends BaseEvent {
    public Class<?> activityClass;
    public String subscribeType;
    public String pCode;
    public boolean autoRenew;

    public SubscribeEvent(Class<?> activityClass, String subscribeType, String pCode, boolean autoRenew) {
        tag = 0;
        this.activityClass = activityClass;
        this.subscribeType = subscribeType;
        this.pCode = pCode;
        this.autoRenew = autoRenew;
    }
}
