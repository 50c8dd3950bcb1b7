package com.belderix.iydcore.event.pay;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the recharge entry for the screen activityClass (tag 0; ref is the referrer, bundle
 * extras for the recharge screen). The reply (tag 1) carries the recharge's transferData and its
 * action ("success" when paid); tag 2 ends it. Built with cancel set, it is the event the
 * loading dialog posts when the user cancels it (tag 2).
 */
public class RechargeEvent extends BaseEvent {
    public String ref;
    public Class<?> activityClass;
    public Bundle bundle;
    public String transferData;
    public String action;
    public boolean reorder;

    public RechargeEvent(String ref, Class<?> activityClass, boolean cancel) {
        tag = cancel ? FAIL : REQUEST;
        this.ref = ref;
        this.activityClass = activityClass;
    }

    /**
     * True when the paid order must be ordered again from the start.
     */
    public boolean needReorder() {
        return reorder;
    }
}
