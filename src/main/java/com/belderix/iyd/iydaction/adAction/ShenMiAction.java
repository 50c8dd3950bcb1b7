package com.belderix.iyd.iydaction.adAction;

import android.content.Context;

import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.adutils.ShenmiUtils;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.StatisticEvent;

/**
 * Shows and clicks of Shenmi ads are reported to Shenmi, as the splash does for its own Shenmi
 * ad; a click marks Shenmi as the platform of the last tapped ad.
 */
public class ShenMiAction extends BaseAction {

    public ShenMiAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(StatisticEvent event) {
        if (AdLabels.adId(event, "shenmi") == null) {
            return;
        }
        if ("click".equals(event.action)) {
            ShenmiUtils.reportAction(mIydApp, "click");
            AdCache.adPlatform = "shenmi";
        } else {
            ShenmiUtils.report(mIydApp, event.action);
        }
    }
}
