package com.belderix.iydpay.paymgr;

/**
 * Answer of the pay service. A receipt query reports through onResult (the result JSON: status,
 * message, tip1, tip2, orderId, receipt; null when the query failed, with the raw reply as data);
 * an order being made reports through onOrderResult (the order's JSON, null when it failed). A
 * callback takes the one it waits for.
 */
public interface PayCallback {

    default void onResult(String result, String data) {
    }

    default void onOrderResult(String orderData, String message) {
    }
}
