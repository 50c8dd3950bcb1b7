package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iydcore.event.web.OpenPushSettingEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * Opens the settings screen, which holds the push switches (show pushes, pushes at night).
 */
public class PushSettingOpenAction extends BaseAction {

    public PushSettingOpenAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenPushSettingEvent event) {
        if (event.isValid()) {
            Intent intent = new Intent();
            intent.setClass(mIydApp, SettingActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }
}
