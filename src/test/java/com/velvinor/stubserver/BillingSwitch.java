package com.velvinor.stubserver;

/**
 * For tests only: lets the stand-in billing answer paid (BackendServer.start sets it back to unpaid).
 */
public class BillingSwitch {

    public static void paid(boolean paid) {
        BackendState.billingPaid = paid;
    }
}
