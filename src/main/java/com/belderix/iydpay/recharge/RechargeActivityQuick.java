package com.belderix.iydpay.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belderix.iydcore.event.pay.QuickRechargeAdEvent;
import com.belderix.iydpay.R;

/**
 * Quick recharge: the recharge screen with the quick-recharge text ad the app keeps
 * (QuickRechargeAdEvent) above the products.
 */
public class RechargeActivityQuick extends RechargeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEvent.post(new QuickRechargeAdEvent(RechargeActivityQuick.class, null, null));
    }

    @Override
    String getTitleText() {
        return getString(R.string.str_quick_recharge_title);
    }

    public void onEventMainThread(QuickRechargeAdEvent event) {
        if (event.isSuccess() && event.activityClass == RechargeActivityQuick.class && !TextUtils.isEmpty(event.stringAd)) {
            adText.setVisibility(View.VISIBLE);
            adText.setText(event.stringAd);
        }
    }
}
