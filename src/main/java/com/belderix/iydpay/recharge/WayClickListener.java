package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

/**
 * A pay method of the recharge entry opens its products.
 */
class WayClickListener implements AdapterView.OnItemClickListener {

    final RechargeNewActivity activity;

    WayClickListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openWay(position);
    }
}
