package com.belderix.iydpay.recharge.vouchers;

/**
 * The recharge offer for the recharge panel.
 */
class VouchersOfferCallback implements com.belderix.iydpay.paymgr.PayCallback {

    final VouchersRechargeActivity activity;

    VouchersOfferCallback(VouchersRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String data) {
        activity.onOffer(result);
    }
}
