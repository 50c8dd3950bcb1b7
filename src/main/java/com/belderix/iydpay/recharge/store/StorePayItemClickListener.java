/*
 * Turns a tap on a billing row into a payment: it logs the click, takes that row's billing group
 * from the adapter and hands it to payBilling.
 */
package com.belderix.iydpay.recharge.store;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydtools.utils.EventTracker;

class StorePayItemClickListener implements AdapterView.OnItemClickListener {
    final StorePayActivity activity;

    StorePayItemClickListener(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.trackClick(activity, "mRechargeListView" + position);
        // billingAdapter is assigned in bindRechargeInfo, before it is set on the list.
        final INFO_BILLING_SAME billingAtPosition = activity.billingAdapter.getBillingItem(position);
        activity.payBilling(billingAtPosition);
    }
}
