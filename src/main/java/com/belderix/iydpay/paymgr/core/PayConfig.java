package com.belderix.iydpay.paymgr.core;

/**
 * The pay service the PayManager talks to, and the app's id at the carrier's billing (sent with
 * the "iap" pay types). The id is a placeholder; a release build puts its registered one in.
 */
public class PayConfig {

    /** The billing API host (on the app's host whitelist). */
    public static final String BILLING_URL = "http://billingapi.main-site.example/billing/services";

    private static final String APP_ID = "YOUR_IAP_APP_ID";

    public static String getAppId() {
        return APP_ID;
    }
}
