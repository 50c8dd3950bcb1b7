package com.belderix.iydcore.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * After a payment made for the live (Inke) part: hands the payment's data on.
 */
public class InkePayEvent extends BaseEvent {
    public String payData;

    public InkePayEvent(String payData) {
        tag = 0;
        this.payData = payData;
    }
}
