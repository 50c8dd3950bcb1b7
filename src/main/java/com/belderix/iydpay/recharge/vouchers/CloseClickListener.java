/*
 * Click listener that closes the voucher recharge activity and replaces its default exit animation
 * with a slide transition.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydpay.R;

class CloseClickListener implements View.OnClickListener {
	
	final VouchersRechargeActivity activity;
	
	CloseClickListener(VouchersRechargeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
        // Called right after finish so the slide animations apply to this exit.
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}
