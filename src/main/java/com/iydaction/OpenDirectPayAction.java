package com.iydaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydcore.event.pay.DirectPayEvent;
import com.belderix.iydpay.paymgr.newpay.DirectPayActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * A direct (WAP) payment asked by a page or an iyd:// link: the direct pay screen opens with the
 * payment's JSON ("data") over the screen that asked. A request without data is refused at once
 * (tag 2), so the screen that waits for the payment does not wait for nothing.
 */
public class OpenDirectPayAction extends BaseAction {

    public OpenDirectPayAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DirectPayEvent event) {
        if (!event.isRequest()) {
            return;
        }
        if (TextUtils.isEmpty(event.data)) {
            DirectPayEvent reply = new DirectPayEvent(event.data, event.activityClass);
            reply.tag = DirectPayEvent.FAIL;
            mEventBus.post(reply);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", event.data);
        intent.setClass(mIydApp, DirectPayActivity.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
