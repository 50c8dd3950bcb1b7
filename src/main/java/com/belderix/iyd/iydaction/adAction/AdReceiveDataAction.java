package com.belderix.iyd.iydaction.adAction;

import android.content.Context;

import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.StatisticEvent;

/**
 * A tapped own ("zhike") ad marks the app's own ads as the platform and source of the last tapped
 * ad, as the splash does for its own ad.
 */
public class AdReceiveDataAction extends BaseAction {

    public AdReceiveDataAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(StatisticEvent event) {
        if (AdLabels.adId(event, "zhike") != null && "click".equals(event.action)) {
            AdCache.adPlatform = "zhike";
            AdCache.clickSource = "zhike";
        }
    }
}
