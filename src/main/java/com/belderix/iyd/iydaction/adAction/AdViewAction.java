package com.belderix.iyd.iydaction.adAction;

import android.content.Context;

import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.adutils.AdviewUtils;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.StatisticEvent;

/**
 * Shows and clicks of AdView ads (their label names the "adview" position, then the ad id) are
 * reported to AdView; a click also marks AdView as the platform of the last tapped ad.
 */
public class AdViewAction extends BaseAction {

    public AdViewAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(StatisticEvent event) {
        String adId = AdLabels.adId(event, "adview");
        if (adId == null) {
            return;
        }
        AdviewUtils.report(mIydApp, event.action, adId);
        if ("click".equals(event.action)) {
            AdCache.adPlatform = "adview";
        }
    }
}
