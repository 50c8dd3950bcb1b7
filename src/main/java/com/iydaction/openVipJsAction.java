package com.iydaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydcore.event.pay.PaySubscribeEvent;
import com.belderix.iydpay.recharge.RechargeActivityMember;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * A page buys a membership period (JS purchase_subscription_period, or the iyd:// link of the
 * same name): the member subscription screen opens for the product pCode over the screen that
 * asked. Without a product the request is refused (tag 2), which closes a waiting iyd:// screen.
 */
public class openVipJsAction extends BaseAction {

    public openVipJsAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PaySubscribeEvent event) {
        if (!event.isRequest()) {
            return;
        }
        if (TextUtils.isEmpty(event.pCode)) {
            PaySubscribeEvent reply = new PaySubscribeEvent(true);
            reply.activityClass = event.activityClass;
            mEventBus.post(reply);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("pCode", event.pCode);
        intent.putExtra("subscribeType", event.subscribeType);
        intent.putExtra("ref", event.ref);
        intent.setClass(mIydApp, RechargeActivityMember.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
