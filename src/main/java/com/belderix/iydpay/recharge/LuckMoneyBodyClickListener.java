package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A tap on the luck money shares the order, then the popup closes to the small icon.
 */
class LuckMoneyBodyClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;
    final PopupWindow popupWindow;
    final String url;

    LuckMoneyBodyClickListener(RechargeActivityResult activity, PopupWindow popupWindow, String url) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.shareOrder();
        popupWindow.dismiss();
        activity.luckMoneyIcon.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            activity.loadLuckImage(url, activity.luckMoneyIcon);
        }
    }
}
