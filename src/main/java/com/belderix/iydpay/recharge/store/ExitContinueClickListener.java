package com.belderix.iydpay.recharge.store;

import android.view.View;

/**
 * "继续支付" in the exit dialog: the dialog closes and the pay screen stays.
 */
class ExitContinueClickListener implements View.OnClickListener {

    final StorePayExitFragment fragment;

    ExitContinueClickListener(StorePayExitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popSelf();
    }
}
