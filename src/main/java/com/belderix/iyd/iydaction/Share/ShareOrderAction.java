package com.belderix.iyd.iydaction.Share;

import android.content.Context;

import com.belderix.iyd.iydaction.ad.AdStore;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.share.AdLoadEvent;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

/**
 * The share-order ad of a recharge result (a "lucky money" share offer): the unexpired own ad
 * the ad cache holds for it ("share_order_zhike"); tag 2 when there is none.
 */
public class ShareOrderAction extends BaseAction {

    public ShareOrderAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AdLoadEvent event) {
        if (!event.isRequest()) {
            return;
        }
        List<AdModel> ads = AdStore.read(mIydApp, "share_order_zhike");
        AdLoadEvent reply = new AdLoadEvent(event.action);
        if (ads.isEmpty()) {
            reply.tag = AdLoadEvent.FAIL;
        } else {
            reply.adModel = ads.get(0);
            reply.tag = AdLoadEvent.SUCCESS;
        }
        mEventBus.post(reply);
    }
}
