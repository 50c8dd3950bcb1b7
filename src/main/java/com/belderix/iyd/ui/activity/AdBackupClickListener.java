/*
 * Reports clicks on the backup splash ad as analytics events, labelled by the activity's current
 * kaipingAdMode; any mode other than "adview", "shenmi" or "zhike" records nothing.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.GsonUtils;

class AdBackupClickListener implements AdFrameLayout.AdClickCallback {

    final IydLogoActivity activity;

    AdBackupClickListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick() {
        // kaipingAdMode must be non-null here, because equals is called on it directly; an empty
        // mode skips all tracking.
        if (!activity.kaipingAdMode.equals("") && activity.kaipingAdMode.length() > 0) {
            switch (activity.kaipingAdMode) {
                case "adview":
                    EventTracker.trackEvent(activity, "ad", "click", "adview_kaiping" + "_backup", "1");
                    break;
                case "shenmi":
                    EventTracker.trackEvent(activity, "ad", "click", "shenmi_kaiping" + "_backup", "1");
                    break;
                case "zhike":
                    // For "zhike" the label includes the ad id, found by parsing the cached JSON
                    // under key "ZHIKE" into an AdModel; if no model results, no event is sent.
                    // Example: id 42 gives "zhike_kaiping_42_backup".
                    AdModel model = (AdModel) GsonUtils.fromJson(AdCache.getString(activity.mApp, "ZHIKE", null), AdModel.class);
                    if (model != null) {
                        EventTracker.trackEvent(activity, "ad", "click", "zhike_kaiping_" + model.getAdId() + "_backup", "1");
                    }
                    break;
            }
        }
    }
}
