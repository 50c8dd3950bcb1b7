package com.iydaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydpay.recharge.RechargeActivityQuick;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * A book order that stopped for want of balance (the order's "ucRecharge" pop) asks for a recharge
 * with the order's state as transferData: the quick recharge screen opens with it, and a finished
 * recharge hands transferData back (RechargeEvent tag 1) so the order goes on.
 */
public class UCRechargeAction extends BaseAction {

    public UCRechargeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(RechargeEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.transferData) || GetVouchersDataAction.wantsVouchers(event)) {
            return;
        }
        Intent intent = new Intent();
        if (event.bundle != null) {
            intent.putExtras(event.bundle);
        }
        intent.putExtra("ref", event.ref);
        intent.putExtra("transferData", event.transferData);
        intent.setClass(mIydApp, RechargeActivityQuick.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
