/*
 * Handles the done button on the recharge result screen: it reports the outcome to whichever
 * caller is recorded, broadcasts the close actions of the voucher, recharge and coupon screens,
 * and finishes itself. The broadcasts and finish run whichever report branch was taken.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.iydcashcoupon.IydCardCouponActivity;
import com.belderix.iydcore.event.bookcase.BookcaseEvent;
import com.belderix.iydcore.event.pay.PayResultEvent;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iydtools.utils.EventTracker;

class ResultDoneClickListener implements View.OnClickListener {
    final RechargeNewResultActivity activity;

    ResultDoneClickListener(RechargeNewResultActivity owner) {activity = owner;}

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        // A callback takes priority and receives a success PayResultEvent; only without one does a
        // non-empty bookId post a BookcaseEvent, and with neither nothing is posted.
        if (activity.callbackInfo != null) {
            activity.mEvent.post(new PayResultEvent(activity.callbackInfo.callbackId, "recharge", "success"));
        } else if (!TextUtils.isEmpty(activity.bookId)) {
            BookcaseEvent tmpBookcase = new BookcaseEvent(activity.bookId, true, RechargeNewResultActivity.class);
            activity.mEvent.post(tmpBookcase);
        }
        Intent closeIntent = new Intent();
        closeIntent.setAction(VouchersRechargeActivity.act);
        activity.sendBroadcast(closeIntent);
        Intent intent = new Intent();
        intent.setAction(RechargeNewActivity.act);
        activity.sendBroadcast(intent);
        Intent closeIntentCoupon = new Intent();
        closeIntentCoupon.setAction(IydCardCouponActivity.act);
        activity.sendBroadcast(closeIntentCoupon);
        activity.finish();
    }
}
