/*
 * Click listener that records a tracking event for the clicked view, using the tag the activity
 * holds for that view's id, and does nothing else.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ButtonClickListener implements View.OnClickListener {
	
	final VouchersRechargeActivity activity;
	
	ButtonClickListener(VouchersRechargeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		EventTracker.trackClick(activity, activity.getItemTag(Integer.valueOf(view.getId())));
	}
}
