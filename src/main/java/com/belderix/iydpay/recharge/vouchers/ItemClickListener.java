/*
 * Click listener that only records a tracking event, using the tag the activity stores for the
 * clicked view's id.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ItemClickListener implements View.OnClickListener {
	
	final VouchersRechargeActivity activity;
	
	ItemClickListener(VouchersRechargeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		EventTracker.trackClick(activity, activity.getItemTag(Integer.valueOf(view.getId())));
	}

}
