/*
 * Handles a tap on the body of the share popup on the payment result screen. It runs the
 * activity's share action, dismisses the popup and shows the share banner, loading the given image
 * into it when there is one. It then logs an ad-show event.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class PopupBodyClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    final PopupWindow popupWindow;

    final String content;

    PopupBodyClickListener(DirectPayResultActivity activity, PopupWindow popupWindow, String content) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The share action runs before the popup is dismissed.
        activity.onShareClick();
        popupWindow.dismiss();
        activity.shareBannerView.setVisibility(View.VISIBLE);
        // Null or empty content leaves the banner visible without loading an image.
        if (!TextUtils.isEmpty(content))
            activity.loadImage(content, activity.shareBannerView);

        EventTracker.trackEvent(activity, "ad", "show", "redpackShare_rechargeResult", activity.eventExtra);

        Log.i("KeyBoard", "close body");
    }
}
