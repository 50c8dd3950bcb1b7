/*
 * Maps payment outcomes onto the activity: success posts a PayResultEvent on the activity's event
 * bus and may close the screen, while fail, no-result and no-handler all show the stored payResult
 * in the same way.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydcore.event.pay.PayResultEvent;
import com.belderix.iydpay.recharge.PayResultListener;
import com.belderix.iydtools.utils.Logger;

class PayResultCallback implements PayResultListener {
	
	final VouchersRechargeActivity activity;
	
	PayResultCallback(VouchersRechargeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onPaySuccess() {
		Logger.e("RewardAction", "RechaergeNewActivity onPaySuccess ");
		// The event carries the activity's payAction, a true success flag and this activity class
		// as its source.
		PayResultEvent event = new PayResultEvent(activity.payAction, true, VouchersRechargeActivity.class);
		activity.mEvent.post(event);
		// The screen stays open unless finishOnSuccess is set.
		if (activity.finishOnSuccess) {
			activity.finish();
		}
	}

	@Override
	public void onPayFail() {
		Logger.e("RewardAction", "RechaergeNewActivity onPayFail ");
		activity.showPayResult(activity.payResult);
	}

	@Override
	public void onPayNoResult() {
		Logger.e("RewardAction", "RechaergeNewActivity onPayNoResult ");
		activity.showPayResult(activity.payResult);
	}

	@Override
	public void onPayNoHandler() {
		Logger.e("RewardAction", "RechaergeNewActivity onPayNoHandler ");
		activity.showPayResult(activity.payResult);
	}

}
