package com.iydaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydpay.recharge.RechargeActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * Opens the recharge screen over the screen that asked (the iyd:// pay entry and the other
 * recharge requests). A request that asks for the user's vouchers is GetVouchersDataAction's, one
 * that carries a waiting order's transferData is UCRechargeAction's.
 */
public class RechargeAction extends BaseAction {

    public RechargeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(RechargeEvent event) {
        if (!event.isRequest() || GetVouchersDataAction.wantsVouchers(event)
                || !TextUtils.isEmpty(event.transferData)) {
            return;
        }
        Intent intent = new Intent();
        if (event.bundle != null) {
            intent.putExtras(event.bundle);
        }
        intent.putExtra("ref", event.ref);
        intent.setClass(mIydApp, RechargeActivity.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
