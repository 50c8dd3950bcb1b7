package com.iydaction;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.recharge.EntryVouchersEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.iydcashcoupon.IydCardCouponActivity;

/**
 * Opens the user's coupons (view_to entry_vouchers) over the page that asked.
 */
public class OpenCouponAction extends BaseAction {

    public OpenCouponAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(EntryVouchersEvent event) {
        if (!event.isRequest()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mIydApp, IydCardCouponActivity.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
