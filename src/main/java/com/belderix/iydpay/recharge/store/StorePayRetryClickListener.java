/*
 * Tapping the error layout retries the order request under a loading dialog when payCodeData is
 * present. With only ready-made data there is nothing to fetch, so a failure toast shows.
 */
package com.belderix.iydpay.recharge.store;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydpay.R;
import com.belderix.iydtools.ToastUtil;

class StorePayRetryClickListener implements View.OnClickListener {
    final StorePayActivity activity;

    StorePayRetryClickListener(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.payCodeData)) {
            activity.showLoadingDialog(activity.getString(R.string.str_common_loading_wait),
                    true, false);
            activity.loadRechargeData(activity.payCodeData);
        } else {
            ToastUtil.showShort(activity.mApp, "数据加载失败");
        }
    }
}
