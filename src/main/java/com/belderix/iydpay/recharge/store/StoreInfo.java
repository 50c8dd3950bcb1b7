package com.belderix.iydpay.recharge.store;

/**
 * What the store pay screen shows of the order: the fee line and the help text of its exit
 * dialog (null when the order has none).
 */
public class StoreInfo {
    public String feeText;
    public String exitHelp;
}
