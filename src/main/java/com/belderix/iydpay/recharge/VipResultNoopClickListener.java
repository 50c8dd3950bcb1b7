/*
 * Click listener whose onClick returns at once, so a view it is set on takes taps with no effect.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class VipResultNoopClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    VipResultNoopClickListener(RechargeVipResultActivity owner) {activity = owner;}

    @Override
    public void onClick(View v) {return;}
}
