/*
 * Handles a tap on the direct splash ad. Taps are rate-limited through ClickUtils, and the pending
 * adRunnable and the waiting flags are cleared. The ad's link is mapped to a click source or a
 * target tab index, then VenusActivity is opened unless the activity is finishing. Finally the
 * click is logged with the ad id.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ClickUtils;

class LogoAdClickListener2 implements View.OnClickListener {

    final IydLogoActivity activity;
    final AdModel model;

    LogoAdClickListener2(IydLogoActivity activity, AdModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A rejected tap returns before any state changes, so the scheduled adRunnable stays
        // pending.
        if (!ClickUtils.isClickAllowed()) {
            Logger.i("morgan", "广告3S只能点击一次");
            return;
        }
        // Removing adRunnable keeps the callback scheduled on mHandler from running after this
        // click has already moved on from the logo screen.
        activity.mHandler.removeCallbacks(activity.adRunnable);
        activity.mIsWaitShowAd = false;
        if (model != null) {
            String key;
            // Only an exactly empty target URL falls back to the download URL; a null target URL
            // is kept as the key and then matches none of the branches.
            if ("".equals(model.getTarget_url())) {
                key = model.getDownload_url();
            } else {
                key = model.getTarget_url();
            }
            // Deep links to a main tab select the tab opened after the logo screen
            if (key != null && (key.startsWith("http") || key.startsWith("iyd:"))) {
                // Web and "iyd:" links only set the click source; the "iyd.belderix" links below
                // begin with "iyd." rather than "iyd:", so they reach the tab checks.
                AdCache.clickSource = "zhike";
            } else if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_shelf".equals(key)) {
                // Each tab link has a fixed index: shelf 0, choice 1, chuban 2, mine 4, knowledge
                // 5; any other key leaves targetTab unchanged.
                activity.targetTab = 0;
            } else if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_choice".equals(key)) {
                activity.targetTab = 1;
            } else if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_chuban".equals(key)) {
                activity.targetTab = 2;
            } else if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_knowledge".equals(key)) {
                activity.targetTab = 5;
            } else if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_mine".equals(key)) {
                activity.targetTab = 4;
            }
        }
        activity.mIsRemainingTime = false;
        if (!activity.isFinishing()) {
            activity.startVenusActivity();
        }
        if (model != null) {
            // The click event is sent after navigation starts, and only when a model exists; for
            // example, id 7 gives the label "zhike_kaiping_7".
            EventTracker.trackEvent(activity, "ad", "click", "zhike_kaiping_" + model.getAdId(), "1");
        }
    }
}
