/*
 * Records clicks on the splash ad for two kaipingAdMode values, and for the first of them also
 * marks the activity's isAdClicked flag.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class BaiduAdClickListener implements AdFrameLayout.AdClickCallback {

    final IydLogoActivity activity;

    BaiduAdClickListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick() {
        if (!activity.kaipingAdMode.equals("") && activity.kaipingAdMode.length() > 0) {
            switch (activity.kaipingAdMode) {
                case "baidu":
                    // Only this case sets the shared isAdClicked flag on the activity; the other
                    // case leaves it as it was.
                    activity.isAdClicked = true;
                    Logger.i("alex", "我走了这里");

                    // The label is built from literals only, so every click in this mode sends the
                    // same label ending in "_backup".
                    EventTracker.trackEvent(activity, "ad", "click", "baidu_kaiping_" + "AD_PLACEMENT_ID_" + "_backup", "1");
                    break;
                case "chinese_online":
                    EventTracker.trackEvent(activity, "ad", "click", "zhongwenzaixian_kaiping_" + "id_" + "0" + "_backup", "1");
                    break;
            }
        }
    }
}
