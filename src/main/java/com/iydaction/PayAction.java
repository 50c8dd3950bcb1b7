package com.iydaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydcore.event.pay.SubscribeEvent;
import com.belderix.iydpay.recharge.RechargeActivityMember;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * Pays a subscription the app itself offers (the shelf's renewal of an expiring book bag): the
 * member subscription screen opens for the product pCode of kind subscribeType, with whether it
 * renews by itself.
 */
public class PayAction extends BaseAction {

    public PayAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SubscribeEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.pCode)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("pCode", event.pCode);
        intent.putExtra("subscribeType", event.subscribeType);
        intent.putExtra("autoRenew", event.autoRenew);
        intent.setClass(mIydApp, RechargeActivityMember.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
