package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.adutils.AdviewUtils;
import com.belderix.iydtools.utils.ClickUtils;
import com.belderix.iydtools.utils.EventTracker;

/**
 * A tap on the AdView splash ad: the click is reported and the ad's cached jump link opens in the
 * browser; the splash goes on when the user comes back (onResume). Without a link it goes on at
 * once.
 */
class LogoAdClickListener implements View.OnClickListener {

    final IydLogoActivity activity;
    final String adId;

    LogoAdClickListener(IydLogoActivity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.canClick()) {
            return;
        }
        activity.mHandler.removeCallbacks(activity.adRunnable);
        EventTracker.track(activity, "ad", "click", "adview_kaiping", "1");
        AdviewUtils.report(activity.mApp, "click", adId);
        AdCache.adPlatform = "adview";
        String url = AdCache.getString(activity.mApp, "al_url", "");
        if (TextUtils.isEmpty(url)) {
            activity.mIsWaitShowAd = false;
            activity.finishInitIfReady();
            return;
        }
        activity.isAdClicked = true;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            activity.isAdClicked = false;
            activity.mIsWaitShowAd = false;
            activity.finishInitIfReady();
        }
    }
}
