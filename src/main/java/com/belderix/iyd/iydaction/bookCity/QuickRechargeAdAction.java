package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.pay.QuickRechargeAdEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

/**
 * Keeps the banner and text ad the quick recharge screen shows: an event carrying ad content stores it,
 * and every event is answered (tag 1) with the ads stored, empty when there are none.
 */
public class QuickRechargeAdAction extends BaseAction {

    public QuickRechargeAdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(QuickRechargeAdEvent event) {
        if (!event.isValid()) {
            return;
        }
        if (event.bannerAd != null || event.stringAd != null) {
            PrefUtil.putString(SPKey.QuickRechargeBannerAd, event.bannerAd);
            PrefUtil.putString(SPKey.QuickRechargeStringAd, event.stringAd);
        }
        QuickRechargeAdEvent reply = new QuickRechargeAdEvent(event.activityClass, null, null);
        reply.tag = 1;
        reply.bannerAd = PrefUtil.getString(SPKey.QuickRechargeBannerAd, "");
        reply.stringAd = PrefUtil.getString(SPKey.QuickRechargeStringAd, "");
        mEventBus.post(reply);
    }
}
