/*
 * Holds the four receipt fields that DirectPayHelper.parseReceiptData fills.
 */
package com.belderix.iydpay.paymgr.newpay;

public class PayReceiptData {
    public String receiptData;
    public String message;
    public String tip1;
    public String tip2;
}
