/*
 * Holder for the parsed billing list and the two strings sent with each payment and to the result
 * screen.
 */
package com.belderix.iydpay.recharge.store;

import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;

public class StorePayData {
    public RechargeInfo rechargeInfo;
    public String payData;
    public String extendedMessage;

}
