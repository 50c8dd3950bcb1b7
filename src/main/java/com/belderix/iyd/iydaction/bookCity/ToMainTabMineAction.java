package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.home.ToMainTabMineEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * Brings the main screen to the front at its "mine" tab (option "software", tab 4), reusing the
 * running main screen.
 */
public class ToMainTabMineAction extends BaseAction {

    public ToMainTabMineAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ToMainTabMineEvent event) {
        if (!event.isValid()) {
            return;
        }
        Intent intent = new Intent(mIydApp, VenusActivity.class);
        intent.putExtra("option", "software");
        intent.putExtra("tab", 4);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
