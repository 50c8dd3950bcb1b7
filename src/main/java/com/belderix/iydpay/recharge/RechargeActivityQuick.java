package com.belderix.iydpay.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belderix.iydcore.event.pay.QuickRechargeAdEvent;
import com.belderix.iydcore.event.pay.UCRechargeAdEvent;
import com.belderix.iydpay.R;

/**
 * Quick recharge: the recharge screen a book order opens when the balance is short (with the
 * order's "transferData"), showing the text ad the app keeps for it above the products: the
 * order-recharge ad (UCRechargeAdEvent) for an order, the quick-recharge ad otherwise.
 */
public class RechargeActivityQuick extends RechargeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(getIntent().getStringExtra("transferData"))) {
            mEvent.post(new QuickRechargeAdEvent(RechargeActivityQuick.class, null, null));
        } else {
            mEvent.post(new UCRechargeAdEvent(RechargeActivityQuick.class, null, null));
        }
    }

    @Override
    String getTitleText() {
        return getString(R.string.str_quick_recharge_title);
    }

    public void onEventMainThread(QuickRechargeAdEvent event) {
        if (event.isSuccess() && event.activityClass == RechargeActivityQuick.class) {
            showAd(event.stringAd);
        }
    }

    public void onEventMainThread(UCRechargeAdEvent event) {
        if (event.isSuccess() && event.activityClass == RechargeActivityQuick.class) {
            showAd(event.stringAd);
        }
    }

    private void showAd(String ad) {
        if (!TextUtils.isEmpty(ad)) {
            adText.setVisibility(View.VISIBLE);
            adText.setText(ad);
        }
    }
}
