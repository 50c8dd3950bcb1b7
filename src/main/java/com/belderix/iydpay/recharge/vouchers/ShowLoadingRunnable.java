/*
 * Runnable that shows the activity's loading dialog with the pay-loading text, passing false as
 * the second argument.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.R;

class ShowLoadingRunnable implements Runnable {
	
	final VouchersRechargeActivity activity;
	
	ShowLoadingRunnable(VouchersRechargeActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		activity.showLoadingDialog(activity.getString(R.string.str_pay_loading), false);
	}

}
