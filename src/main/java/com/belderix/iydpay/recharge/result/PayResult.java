package com.belderix.iydpay.recharge.result;

/**
 * Outcome of a payment as the pay screen shows it: payStatus 1 paid, 0 failed, 2 not known yet;
 * the tip title and text and the server message; extraData the pay service's receipt JSON
 * (receipt_data, type).
 */
public class PayResult {
    public int payStatus = 2;
    public String tipTitle;
    public String tipDesc;
    public String message;
    public String extraData;
}
