/*
 * Handles a tap on the splash ad when ClickUtils.canClick allows it. It cancels the pending
 * adRunnable, logs and tracks the click, reports it, records the ad platform in AdCache and lets
 * initialization finish.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.adutils.ShenmiUtils;
import com.belderix.iydtools.utils.ClickUtils;
import com.belderix.iydtools.utils.EventTracker;

class IydLogoAdClickListener implements View.OnClickListener {

    final IydLogoActivity activity;

    IydLogoAdClickListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.canClick()) {
            activity.mHandler.removeCallbacks(activity.adRunnable);
            activity.logAd("shenmi remove adRunnable");
            EventTracker.trackEvent(activity, "ad", "click", "shenmi_kaiping", "1");

            ShenmiUtils.reportAction(activity.mApp, "click");
            AdCache.adPlatform = "shenmi";
            // The wait flag is cleared before finishInitIfReady is called, so that call already
            // sees the ad as no longer awaited.
            activity.mIsWaitShowAd = false;
            activity.finishInitIfReady();
        }
    }

}
