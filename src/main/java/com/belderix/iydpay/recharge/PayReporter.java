package com.belderix.iydpay.recharge;

import android.app.Application;

/**
 * Reports a payment that could not start: whether pay data came back, the message and the pay
 * type, under the type's fail statistic.
 */
public class PayReporter {

    public static void report(Application app, boolean gotPayData, String message, String payType) {
        PayStats.logPayFail(app, gotPayData, message, payType);
    }
}
