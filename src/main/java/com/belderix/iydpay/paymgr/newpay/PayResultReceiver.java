/*
 * Broadcast receiver that forwards each received intent to the owning activity's payHandler when
 * that handler is a PayResultHandler. A null handler or one of another type makes the broadcast a
 * no-op.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydpay.paymgr.PayResultHandler;

class PayResultReceiver extends BroadcastReceiver {

    final DirectPayActivity activity;

    PayResultReceiver(DirectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.payHandler != null && activity.payHandler instanceof PayResultHandler) {
            PayResultHandler payResultHandler = (PayResultHandler) activity.payHandler;
            payResultHandler.handleResult(activity, intent);
        }
    }
}
