package com.belderix.iydcore.event.pay;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Outcome of a payment (tag 1 paid, tag 2 not). A book order's payment carries its order in
 * bundle; a payment started by a web page carries the page's callbackId.
 */
public class PayResultEvent extends BaseEvent {
    public String callbackId;
    public String action;
    public String result;
    public Class<?> activityClass;
    public Bundle bundle;

    public PayResultEvent(String callbackId, String action, String result) {
        tag = "success".equals(result) ? SUCCESS : FAIL;
        this.callbackId = callbackId;
        this.action = action;
        this.result = result;
    }

    public PayResultEvent(String action, boolean success, Class<?> activityClass) {
        tag = success ? SUCCESS : FAIL;
        this.action = action;
        this.activityClass = activityClass;
    }
}
