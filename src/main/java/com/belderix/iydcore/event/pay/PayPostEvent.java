package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Work to do after a payment: data is a JSON naming the event to post ("eventName") and its
 * values; extraInfo and payData are handed on to that event.
 */
public class PayPostEvent extends BaseEvent {
    public String data;
    public String extraInfo;
    public String payData;

    public PayPostEvent(String data, String extraInfo, String payData) {
        tag = 0;
        this.data = data;
        this.extraInfo = extraInfo;
        this.payData = payData;
    }
}
