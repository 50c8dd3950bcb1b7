package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iydcore.event.web.OpenSoftwareSettingEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * JS view_to software_setting / save_data_setting: opens the settings screen, handing on the
 * page's options as the "data" extra.
 */
public class SoftwareSettingOpenAction extends BaseAction {

    public SoftwareSettingOpenAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenSoftwareSettingEvent event) {
        if (event.isValid()) {
            Intent intent = new Intent();
            intent.setClass(mIydApp, SettingActivity.class);
            intent.putExtra("data", event.data);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }
}
