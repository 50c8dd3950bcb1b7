package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

/**
 * A product of the recharge screen is paid for.
 */
class ProductClickListener implements AdapterView.OnItemClickListener {

    final RechargeActivity activity;

    ProductClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.trackClick(activity, "recharge_product_" + position);
        activity.payProduct(position);
    }
}
