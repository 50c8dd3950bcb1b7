package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.pay.ServiceBuyAdEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

/**
 * Keeps the text ad the service purchase screen shows: an event carrying ad content stores it,
 * and every event is answered (tag 1) with the ads stored, empty when there are none.
 */
public class ServiceBuyAdAction extends BaseAction {

    public ServiceBuyAdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ServiceBuyAdEvent event) {
        if (!event.isValid()) {
            return;
        }
        if (event.stringAd != null) {
            PrefUtil.putString(SPKey.ServeiceBuyStringAd, event.stringAd);
        }
        ServiceBuyAdEvent reply = new ServiceBuyAdEvent(event.activityClass, null);
        reply.tag = 1;
        reply.stringAd = PrefUtil.getString(SPKey.ServeiceBuyStringAd, "");
        mEventBus.post(reply);
    }
}
