/*
 * Network callback for the payment status query: a successful response is parsed on the UI thread
 * by QueryResponseRunnable, while a failure only logs and hides the loading dialog.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.util.Log;

import com.belderix.iydtools.net.NetCallback;

class QueryPayHandler extends NetCallback {
	
	final VouchersRechargeActivity activity;
	
	QueryPayHandler(VouchersRechargeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onSuccess(int flag, okhttp3.Response response, String responseMsg) {
		// Handed to the UI thread because the runnable updates views and may finish the activity.
		activity.runOnUiThread(new QueryResponseRunnable(this, responseMsg));
	}

	@Override
	public void onFailure(int errorNo, String strMsg, Throwable throwable) {
		Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onFailure");
		activity.dismissLoadingDialog();
	}
}
