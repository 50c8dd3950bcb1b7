package com.belderix.iyd.iydaction.adAction;

import android.content.Context;

import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.StatisticEvent;

/**
 * A tapped Toutiao ("news today") ad marks Toutiao as the platform and source of the last tapped
 * ad, which the screens read when the user comes back from it.
 */
public class NewsTodayAction extends BaseAction {

    public NewsTodayAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(StatisticEvent event) {
        if (AdLabels.adId(event, "toutiao") != null && "click".equals(event.action)) {
            AdCache.adPlatform = "toutiao";
            AdCache.clickSource = "toutiao";
        }
    }
}
