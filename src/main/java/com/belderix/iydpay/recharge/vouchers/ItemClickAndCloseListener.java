/*
 * Click listener that records a tracking event for the clicked view's tag and then lets the
 * activity react through onItemClicked, always tracking first.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ItemClickAndCloseListener implements View.OnClickListener {
	final VouchersRechargeActivity activity;
	
	ItemClickAndCloseListener(VouchersRechargeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		EventTracker.trackClick(activity, activity.getItemTag(Integer.valueOf(view.getId())));
		activity.onItemClicked();
	}
}
