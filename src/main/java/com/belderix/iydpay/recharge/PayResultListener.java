package com.belderix.iydpay.recharge;

/**
 * Told how a payment ended: paid, failed, no result yet, or no pay handler for its type.
 */
public interface PayResultListener {

    void onPaySuccess();

    void onPayFail();

    void onPayNoResult();

    void onPayNoHandler();
}
