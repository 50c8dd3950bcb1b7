/*
 * Handles the close button of the share popup. It logs the click under the view's tag, dismisses
 * the popup, then shows the share banner in the same way as the body and banner listeners. Unlike
 * a tap on the body, it does not run the share action.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class PopupCloseClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    final PopupWindow popupWindow;

    final String content;

    PopupCloseClickListener(DirectPayResultActivity activity, PopupWindow popupWindow, String content) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        Log.i("KeyBoard", "close btn");
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        popupWindow.dismiss();
        activity.shareBannerView.setVisibility(View.VISIBLE);
        // Null or empty content skips the image load, but the banner is still shown.
        if (!TextUtils.isEmpty(content))
            activity.loadImage(content, activity.shareBannerView);

        // The ad-show event is sent even when no image was loaded.
        EventTracker.trackEvent(activity, "ad", "show", "redpackShare_rechargeResult", activity.eventExtra);
    }
}
