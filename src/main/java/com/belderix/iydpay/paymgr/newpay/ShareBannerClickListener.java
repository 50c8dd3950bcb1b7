/*
 * Handles a tap on the share banner while its popup is open. It dismisses the popup, shows the
 * banner and loads the given image into it, then logs the same ad-show event as the popup
 * listeners.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class ShareBannerClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    final PopupWindow popupWindow;

    final String content;

    ShareBannerClickListener(DirectPayResultActivity activity, PopupWindow popupWindow, String content) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.shareBannerView.setVisibility(View.VISIBLE);
        // Skipped for null or empty content. The banner still becomes visible.
        if (!TextUtils.isEmpty(content))
            activity.loadImage(content, activity.shareBannerView);

        EventTracker.trackEvent(activity, "ad", "show", "redpackShare_rechargeResult", activity.eventExtra);
    }
}
