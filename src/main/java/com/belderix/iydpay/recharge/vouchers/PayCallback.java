/*
 * Receives the order result from the payment manager and hands it to the activity: it posts a
 * confirm step to the UI thread, marks the order as received, passes the raw data on, then either
 * warns about null data or may clear the global paying flag.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;

class PayCallback implements com.belderix.iydpay.paymgr.PayCallback {
	
	final VouchersRechargeActivity activity;
	
	PayCallback(VouchersRechargeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onOrderResult(String rechargeData, String message) {
		activity.runOnUiThread(new ConfirmClickListener(this));
		activity.orderReceived = true;
		activity.handleOrderData(rechargeData);
		if (rechargeData == null) {
			// A null result shows a data-error toast and leaves the global paying flag untouched.
			ToastUtil.showShort(activity.getApplication(), activity.getString(R.string.str_common_data_error));
		} else {
			// The global flag is cleared only when the activity has not asked to keep the paying
			// state.
			if (!activity.keepPayingState) {
				IydBaseApplication.isPaying = false;
			}
		}
	}

}
