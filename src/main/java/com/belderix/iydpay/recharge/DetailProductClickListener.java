package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

/**
 * A product of a pay method is paid for.
 */
class DetailProductClickListener implements AdapterView.OnItemClickListener {

    final RechargeNewDetailActivity activity;

    DetailProductClickListener(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.trackClick(activity, "recharge_product_" + position);
        activity.payProduct(position);
    }
}
