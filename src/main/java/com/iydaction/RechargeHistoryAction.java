package com.iydaction;

import android.content.Context;

import com.belderix.iydcore.event.recharge.RechargeHistoryEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Opens the recharge and consumption record page (RECHARGE_CONSUME_LOG_URL) in the app's web
 * screen over the screen that asked.
 */
public class RechargeHistoryAction extends BaseAction {

    public RechargeHistoryAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(RechargeHistoryEvent event) {
        if (!event.isRequest()) {
            return;
        }
        mEventBus.post(new OpenSkinPageEvent(event.activityClass, ApiUrls.RECHARGE_CONSUME_LOG_URL,
                "recharge_history"));
    }
}
