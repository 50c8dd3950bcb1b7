package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The close button of the luck-money popup; the small icon comes back to open it again.
 */
class LuckMoneyCloseClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;
    final PopupWindow popupWindow;
    final String url;

    LuckMoneyCloseClickListener(RechargeActivityResult activity, PopupWindow popupWindow, String url) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        popupWindow.dismiss();
        activity.luckMoneyIcon.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            activity.loadLuckImage(url, activity.luckMoneyIcon);
        }
    }
}
