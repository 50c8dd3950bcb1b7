/*
 * Interprets one payment status response on the UI thread and drives the polling loop. A flag of 1
 * stops the query and closes the screen. Otherwise the response fills the shared payResult and the
 * rechargeStatus is mapped to a pay status. The runnable then either finishes with a result and
 * broadcasts, when polling has expired with a pending status, or schedules another query through
 * startQuery.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.Intent;
import android.util.Log;

import com.iydcashcoupon.IydCardCouponActivity;
import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydpay.recharge.result.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

class QueryResponseRunnable implements Runnable {
	
	final QueryPayHandler handler;
	
	final String responseMsg;
	
	QueryResponseRunnable(QueryPayHandler handler, String responseMsg){
		this.handler=handler;
		this.responseMsg=responseMsg;
	}

	@Override
	public void run() {
		Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess");
		// A null response is ignored: no further query is scheduled and the loading dialog is left
		// as it is.
		if (responseMsg != null) {
			Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess responseMsg=" + responseMsg);
			try {
				JSONObject jsonObject = new JSONObject(responseMsg);
				
				// A missing or non-numeric flag reads as 0, which counts as not successful.
				handler.activity.success = 1 == jsonObject.optInt("flag");
				Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess responseMsg=" + handler.activity.success);
				if (handler.activity.success) {
					handler.activity.stopQuery();
					
					handler.activity.dismissLoadingDialog();
					handler.activity.close();
				} else {
					// Created here when no result was stored earlier, so the tip fields below
					// always have a target.
					if(handler.activity.payResult == null){
						handler.activity.payResult = new PayResult();
					}
					handler.activity.payResult.tipTitle = jsonObject.optString("tipTitle");
					handler.activity.payResult.tipDesc = jsonObject.optString("tipDesc");
					handler.activity.payResult.message = jsonObject.optString("msg");
					handler.activity.remainPointView.setText(jsonObject.optString("remainPointStr"));
					// A missing rechargeStatus defaults to 0.
					int rechargeStatus = jsonObject.optInt("rechargeStatus", 0);
					int newPayStatus = 1;
					// Mapping: 1 stays 1, -1 becomes 0, and any other value such as 0 or 5 becomes
					// 2. The default label is written before case -1, but -1 still matches its own
					// case.
					switch (rechargeStatus) {
						case 1:
							newPayStatus = 1;
							break;
						default:
							newPayStatus = 2;
							break;
						case -1:
							newPayStatus = 0;
							break;
					}
					handler.activity.payResult.payStatus = newPayStatus;
					// Only pending status 2 after the query window has expired ends the loop here;
					// statuses 1 and 0 keep polling even after expiry.
					if (handler.activity.isQuerying && handler.activity.isQueryExpired() && newPayStatus == 2) {
						Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess 11111111");
						handler.activity.dismissLoadingDialog();
						handler.activity.stopQuery();
						handler.activity.showPayResult(handler.activity.payResult);
						handler.activity.finish();
						Intent intent = new Intent();
						intent.setAction(RechargeNewActivity.act);
						// Both broadcasts are sent after this screen finishes, one with the
						// recharge screen's action string and one with the coupon screen's.
						handler.activity.sendBroadcast(intent);
						Intent couponIntent = new Intent();
						couponIntent.setAction(IydCardCouponActivity.act);
						handler.activity.sendBroadcast(couponIntent);
						handler.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
					} else {
						Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess 222222");
						// Schedules the next round through startQuery with the arguments true, 1
						// and 1000L.
						handler.activity.startQuery(true, 1, 1000L);
					}
				}
			} catch (JSONException e) {
				// Malformed JSON hides the dialog and ends the loop, because no further query is
				// scheduled.
				handler.activity.dismissLoadingDialog();
				e.printStackTrace();
			}
		}
	}

}
