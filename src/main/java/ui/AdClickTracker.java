/*
 * Ad click callback that records one "ad"/"click" tracking event, with a label chosen by the
 * activity's current adChannel. Channels outside the four listed cases are not reported.
 */
package ui;

import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.utils.EventTracker;

class AdClickTracker implements AdFrameLayout.AdClickCallback {

    final IydReaderActivity activity;

    AdClickTracker(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick() {
        // An empty channel records nothing; adChannel must be non-null, since equals is called on
        // it directly.
        if (activity.adChannel.equals("") || activity.adChannel.length() <= 0)
            return;

        switch (activity.adChannel) {
            case "baidu":
                EventTracker.trackEvent(activity, "ad", "click", "baidu" + "_backup", "1");
                break;
            case "chinese_online":
                EventTracker.trackEvent(activity, "ad", "click", "zhongwenzaixian_reader_id_0" + "_backup", "1");
                break;
            case "adview":
                EventTracker.trackEvent(activity, "ad", "click", "adview" + "_backup", "1");
                break;
            // The "shenmi" channel reports under the same label as "adview".
            case "shenmi":
                EventTracker.trackEvent(activity, "ad", "click", "adview" + "_backup", "1");
                break;
        }
    }
}
