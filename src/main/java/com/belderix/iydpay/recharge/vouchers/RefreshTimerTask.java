/*
 * Timer task that sets the query end time to just before now and asks the UI handler to show the
 * pay result.
 */
package com.belderix.iydpay.recharge.vouchers;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	
	final VouchersRechargeActivity activity;
	
	RefreshTimerTask(VouchersRechargeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		activity.queryEndTime = System.currentTimeMillis() - 1;
		// WHAT_ENTRY_RESULT
		activity.mUiHandler.sendEmptyMessage(524546);
	}
}
