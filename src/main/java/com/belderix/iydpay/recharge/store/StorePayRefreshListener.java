/*
 * On pull-to-refresh, reloads the order data from the saved payCodeData. Without payCodeData there
 * is nothing to request, so a failure toast shows and the refresh ends at once.
 */
package com.belderix.iydpay.recharge.store;

import android.text.TextUtils;
import android.widget.ScrollView;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.pull.PullToRefreshBase;

class StorePayRefreshListener
        implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final StorePayActivity activity;

    StorePayRefreshListener(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!TextUtils.isEmpty(activity.payCodeData)) {
            // The refresh indicator is closed later by the network runnables or by the catch in
            // loadRechargeData.
            activity.loadRechargeData(activity.payCodeData);
        } else {
            ToastUtil.showShort(activity.mApp, "数据加载失败");
            activity.refreshScrollView.onRefreshComplete();
        }
    }
}
