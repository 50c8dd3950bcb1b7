package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A tap beside the luck money closes the popup; the small icon comes back to open it again.
 */
class LuckMoneyLayoutClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;
    final PopupWindow popupWindow;
    final String url;

    LuckMoneyLayoutClickListener(RechargeActivityResult activity, PopupWindow popupWindow, String url) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.luckMoneyIcon.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            activity.loadLuckImage(url, activity.luckMoneyIcon);
        }
    }
}
