package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.ui.activity.PluginCentricActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.DownloadWpsPluginEvent;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.OpenPluginCenterEvent;

/**
 * Opens the plugin centre, where the plugins' downloads are started, followed or resumed.
 */
public class StartPluginCentricActivityAction extends BaseAction {

    public StartPluginCentricActivityAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenPluginCenterEvent event) {
        if (event.isValid()) {
            Intent intent = new Intent();
            intent.setClass(mIydApp, PluginCentricActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }

    /**
     * Opens the plugin centre with the WPS plugin's download started (or resumed).
     */
    public void onEventBackgroundThread(DownloadWpsPluginEvent event) {
        if (event.isValid()) {
            Intent intent = new Intent();
            intent.setClass(mIydApp, PluginCentricActivity.class);
            intent.putExtra("action", "wps_plugin");
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }
}
