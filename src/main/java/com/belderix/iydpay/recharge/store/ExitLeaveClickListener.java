package com.belderix.iydpay.recharge.store;

import android.view.View;

/**
 * "放弃支付" in the exit dialog: the pay screen closes.
 */
class ExitLeaveClickListener implements View.OnClickListener {

    final StorePayExitFragment fragment;

    ExitLeaveClickListener(StorePayExitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
