package com.belderix.iyd.iydaction.ad;

import android.content.Context;
import android.util.SparseArray;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.ad.AdLoadEvent;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

/**
 * The ads of the asked positions (2 shelf bottom, 3 reader inside, 4 reader bottom, 5 splash):
 * the unexpired own ads the ad cache holds for each, under "zhike" and the position. Always
 * answered, since the reader waits for it.
 */
public class AdDataAction extends BaseAction {

    public AdDataAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AdLoadEvent event) {
        if (!event.isRequest()) {
            return;
        }
        SparseArray<List<AdModel>> ads = new SparseArray<List<AdModel>>();
        if (event.positions != null) {
            for (int position : event.positions) {
                ads.put(position, AdStore.read(mIydApp, "zhike" + position));
            }
        }
        AdLoadEvent reply = new AdLoadEvent(event.sourceClass, event.positions);
        reply.adModels = ads;
        reply.tag = AdLoadEvent.SUCCESS;
        mEventBus.post(reply);
    }
}
