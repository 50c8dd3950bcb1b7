package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.pay.SubscribeTipEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks for a book-bag subscription (as the last membership check stored them) that has run out
 * or runs out within three days and has not been tipped about yet. The reply (tag 1) carries that
 * service's JSON, which the shelf shows as the renewal tip, and the tip is remembered (with the
 * tips before it) so it shows once per expiry; tag 2 when there is nothing to tip about.
 */
public class SubscribeTipAction extends BaseAction {

    // Three days, in seconds like the stored dates.
    static final long TIP_BEFORE = 3L * 24 * 60 * 60;

    public SubscribeTipAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SubscribeTipEvent event) {
        if (!event.isValid()) {
            return;
        }
        SubscribeTipEvent reply = new SubscribeTipEvent(event.activityClass);
        reply.tag = 2;
        try {
            JSONArray services = new JSONArray(PrefUtil.getString(SPKey.MEMBER_BAG_SERVICES, "[]"));
            String tipped = PrefUtil.getString(SPKey.SUBSCRIBE_TIP, "");
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i < services.length(); i++) {
                JSONObject service = services.getJSONObject(i);
                long expireDate = service.optLong("expireDate");
                String key = service.optString("serviceType") + ":" + expireDate;
                if (expireDate > 0 && expireDate - now < TIP_BEFORE && !("," + tipped + ",").contains("," + key + ",")) {
                    PrefUtil.putString(SPKey.SUBSCRIBE_TIP, tipped + "," + key);
                    reply.tag = 1;
                    reply.service = service.toString();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEventBus.post(reply);
    }
}
