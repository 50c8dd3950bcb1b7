package com.belderix.iyd.iydaction.net;

import android.content.Context;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.UserIdChangedEvent;

/**
 * A new user gets the "mine" tab's dot again: the tab shows it until the user opens the tab on a
 * day (the main tabs store that day).
 */
public class HdTabMineAction extends BaseAction {

    public HdTabMineAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UserIdChangedEvent event) {
        if (event.isRequest()) {
            PrefUtil.putBoolean(SPKey.HD_MINE, true);
            PrefUtil.putString(SPKey.HD_TIME_DAY, " ");
        }
    }
}
