package com.belderix.iydpay.recharge.vouchers;

/**
 * The order has its answer: the pay button can be pressed again.
 */
class ConfirmClickListener implements Runnable {

    final PayCallback callback;

    ConfirmClickListener(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.payButton.setEnabled(true);
    }
}
