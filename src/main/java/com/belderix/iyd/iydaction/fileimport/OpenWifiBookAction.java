package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.WifiConnectedEvent;

/**
 * WiFi book transfer needs the phone on wifi: when the network switches to wifi, the add-book
 * menu's wifi entry gets its dot (HD_WIFI) to point at it.
 */
public class OpenWifiBookAction extends BaseAction {

    public OpenWifiBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(WifiConnectedEvent event) {
        if (event.isRequest()) {
            PrefUtil.putBoolean(SPKey.HD_WIFI, true);
        }
    }
}
