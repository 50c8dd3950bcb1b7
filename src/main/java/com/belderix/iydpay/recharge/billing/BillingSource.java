package com.belderix.iydpay.recharge.billing;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;

/**
 * The pay method whose products a list shows: the brand, icon and billings its rows share.
 */
public interface BillingSource {

    INFO_BILLING_SAME getSameInfo();
}
