package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Buys the subscription period pCode of kind subscribeType for the screen activityClass (tag 0);
 * 1 and 2 report the outcome. Built with cancel set, it is the event the loading dialog posts
 * when the user cancels it (tag 2).
 */
public class PaySubscribeEvent extends BaseEvent {
    public Class<?> activityClass;
    public String subscribeType;
    public String pCode;
    public String ref;

    public PaySubscribeEvent(Class<?> activityClass, String subscribeType, String pCode) {
        tag = 0;
        this.activityClass = activityClass;
        this.subscribeType = subscribeType;
        this.pCode = pCode;
    }

    public PaySubscribeEvent(boolean cancel) {
        tag = cancel ? FAIL : REQUEST;
    }
}
