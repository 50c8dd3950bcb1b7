package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.pay.UCRechargeAdEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

/**
 * Keeps the banner and text ad the UC recharge screen shows: an event carrying ad content stores it,
 * and every event is answered (tag 1) with the ads stored, empty when there are none.
 */
public class UCRechargeAdAction extends BaseAction {

    public UCRechargeAdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UCRechargeAdEvent event) {
        if (!event.isValid()) {
            return;
        }
        if (event.bannerAd != null || event.stringAd != null) {
            PrefUtil.putString(SPKey.UCRechargeBannerAd, event.bannerAd);
            PrefUtil.putString(SPKey.UCRechargeStringAd, event.stringAd);
        }
        UCRechargeAdEvent reply = new UCRechargeAdEvent(event.activityClass, null, null);
        reply.tag = 1;
        reply.bannerAd = PrefUtil.getString(SPKey.UCRechargeBannerAd, "");
        reply.stringAd = PrefUtil.getString(SPKey.UCRechargeStringAd, "");
        mEventBus.post(reply);
    }
}
