package com.belderix.iydpay.recharge;

import android.content.Context;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.store.BillingAdapter;

import java.util.List;

/**
 * The pay methods of the recharge offer, one row per brand, as a store order shows them.
 */
class RechargeWayAdapter extends BillingAdapter {

    RechargeWayAdapter(Context context, List<INFO_BILLING_SAME> ways) {
        super(context, ways);
    }

    public INFO_BILLING_SAME getData(int position) {
        return getBillingItem(position);
    }
}
